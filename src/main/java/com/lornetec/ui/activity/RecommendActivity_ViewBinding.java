/*
 * Binds RecommendActivity's view pager and its settings, search and account rows to views under a
 * root view, and unbind clears them. Each row forwards debounced clicks to target.onClick, and no
 * focus handler is registered. The three rows are also collected into main_table in the order
 * settings, search, account.
 */
package com.lornetec.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetec.R;
import com.lornetec.widget.ControlViewPager;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View view7f0a0212;

  private View view7f0a0210;

  private View view7f0a020a;

  /**
   * Looks up views from the window decor view, so it belongs after setContentView.
   */
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if vp_container is missing or is not a ControlViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", ControlViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    view7f0a0212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    view7f0a0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    view7f0a020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // arrayFilteringNull drops null entries, keeping the remaining rows in settings, search,
    // account order.
    target.main_table = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_settings, "field 'main_table'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'main_table'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'main_table'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.main_table = null;

    // Detaching listeners drops the views' references to the activity's click handler.
    view7f0a0212.setOnClickListener(null);
    view7f0a0212 = null;
    view7f0a0210.setOnClickListener(null);
    view7f0a0210 = null;
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
  }
}
