/*
 * Connects MainActivity's view fields and handlers to views found under a root view, and unbind
 * undoes it. The constructor looks up nine typed views. It wires the settings, about, vip and
 * account rows to target.onClick, and the account row also forwards focus changes to
 * target.onFocusChange. The same four rows are gathered into main_table. The four rows with
 * listeners are kept in fields so unbind can detach them, and unbind also nulls every field it
 * set.
 */
package com.lornetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetec.R;
import com.lornetec.widget.ControlViewPager;
import com.lornetec.widget.FocusKeepRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0a0212;

  private View view7f0a0209;

  private View view7f0a0214;

  private View view7f0a020a;

  /**
   * Uses the window decor view as root, so the activity's content view must already be set or the
   * lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, so a
    // layout missing any of these views fails here rather than later.
    target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.main_wifi, "field 'iv_wifi'", ImageView.class);
    target.iv_usb = Utils.findRequiredViewAsType(source, R.id.main_usb, "field 'iv_usb'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", ControlViewPager.class);
    target.iv_main_account = Utils.findRequiredViewAsType(source, R.id.iv_main_account, "field 'iv_main_account'", ImageView.class);
    target.tv_main_account = Utils.findRequiredViewAsType(source, R.id.tv_main_account, "field 'tv_main_account'", TextView.class);
    target.frv_main = Utils.findRequiredViewAsType(source, R.id.frv_main, "field 'frv_main'", FocusKeepRecyclerView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_main_logo, "field 'iv_logo'", ImageView.class);
    target.tv_infor_txt = Utils.findRequiredViewAsType(source, R.id.infor_txt, "field 'tv_infor_txt'", TextView.class);
    target.tv_main_txt = Utils.findRequiredViewAsType(source, R.id.main_txt, "field 'tv_main_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    view7f0a0212 = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click's re-enable is
    // still pending on the main thread, so a fast double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view7f0a0209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onClick'");
    view7f0a0214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick' and method 'onFocusChange'");
    view7f0a020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account row is the only one whose focus changes reach the activity.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // main_table order is settings, about, vip, account; arrayFilteringNull drops null entries
    // from that list.
    target.main_table = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_settings, "field 'main_table'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'main_table'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'main_table'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'main_table'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws; target is cleared first, so the binding cannot be reused afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wifi = null;
    target.iv_usb = null;
    target.mViewPager = null;
    target.iv_main_account = null;
    target.tv_main_account = null;
    target.frv_main = null;
    target.iv_logo = null;
    target.tv_infor_txt = null;
    target.tv_main_txt = null;
    target.main_table = null;

    // Removing listeners stops these views from holding references back to the activity through
    // the handlers.
    view7f0a0212.setOnClickListener(null);
    view7f0a0212 = null;
    view7f0a0209.setOnClickListener(null);
    view7f0a0209 = null;
    view7f0a0214.setOnClickListener(null);
    view7f0a0214 = null;
    view7f0a020a.setOnClickListener(null);
    view7f0a020a.setOnFocusChangeListener(null);
    view7f0a020a = null;
  }
}
