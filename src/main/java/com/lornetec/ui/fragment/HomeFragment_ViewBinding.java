/*
 * Binds HomeFragment's views and wires their click and focus callbacks to the fragment's onClick
 * and onFocusChange. The constructor looks up each view by id. Only five of them are stored in
 * fragment fields; four of the others just get listeners. Each view that gets a listener is also
 * kept here, so unbind can detach the listeners and clear every reference. unbind must be called
 * at most once.
 */
package com.lornetec.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetec.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Views are kept only so that unbind can remove their listeners; the fragment does not read
   * these fields.
   */
  private View rMallView;
  private View rUsbView;
  private View rMusicView;
  private View iptvView;
  private View rEsportesView;
  private View llInforFavView;
  private View llInforEpgView;
  private View llInforHelpView;
  private View llInforNetView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text is used only in that error message.
    target.third_app = Utils.findRequiredViewAsType(source, R.id.third_app, "field 'third_app'", RecyclerView.class);
    target.rml_third = Utils.findRequiredViewAsType(source, R.id.rml_third, "field 'rml_third'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.r_mall, "field 'r_mall', method 'onClick', and method 'onFocusChange'");
    target.r_mall = Utils.castView(view, R.id.r_mall, "field 'r_mall'", FrameLayout.class);
    rMallView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double press calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Focus changes are forwarded only for r_mall, r_usb, r_music and IPTVView; the remaining
    // views get click listeners alone.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_usb, "field 'r_usb', method 'onClick', and method 'onFocusChange'");
    target.r_usb = Utils.castView(view, R.id.r_usb, "field 'r_usb'", FrameLayout.class);
    rUsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_music, "field 'r_music', method 'onClick', and method 'onFocusChange'");
    target.r_music = Utils.castView(view, R.id.r_music, "field 'r_music'", FrameLayout.class);
    rMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // No fragment field is set for IPTVView, so the fragment can reach this view only through the
    // callback's View argument.
    view = Utils.findRequiredView(source, R.id.IPTVView, "method 'onClick' and method 'onFocusChange'");
    iptvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // From here on, the views receive click listeners only and set no fragment field.
    view = Utils.findRequiredView(source, R.id.r_esportes, "method 'onClick'");
    rEsportesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_infor_fav, "method 'onClick'");
    llInforFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_infor_epg, "method 'onClick'");
    llInforEpgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_infor_help, "method 'onClick'");
    llInforHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_infor_net, "method 'onClick'");
    llInforNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so that state change marks the binding as spent.
    this.target = null;

    // Only the five fragment fields set in the constructor are cleared here.
    target.third_app = null;
    target.rml_third = null;
    target.r_mall = null;
    target.r_usb = null;
    target.r_music = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it after unbind.
    rMallView.setOnClickListener(null);
    rMallView.setOnFocusChangeListener(null);
    rMallView = null;
    rUsbView.setOnClickListener(null);
    rUsbView.setOnFocusChangeListener(null);
    rUsbView = null;
    rMusicView.setOnClickListener(null);
    rMusicView.setOnFocusChangeListener(null);
    rMusicView = null;
    iptvView.setOnClickListener(null);
    iptvView.setOnFocusChangeListener(null);
    iptvView = null;
    // These views had only click listeners, so no focus listener needs removing.
    rEsportesView.setOnClickListener(null);
    rEsportesView = null;
    llInforFavView.setOnClickListener(null);
    llInforFavView = null;
    llInforEpgView.setOnClickListener(null);
    llInforEpgView = null;
    llInforHelpView.setOnClickListener(null);
    llInforHelpView = null;
    llInforNetView.setOnClickListener(null);
    llInforNetView = null;
  }
}
