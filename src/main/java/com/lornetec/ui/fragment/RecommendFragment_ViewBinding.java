/*
 * Binds RecommendFragment's recycler, login, content and loading layouts, progress bar and login
 * button from the root view, and passes login clicks to onClick through ButterKnife's debouncing
 * listener. Each lookup throws, naming its field, if the layout lacks the id or holds a different
 * type. unbind clears the six fields and the listener, and may only be called once.
 */
package com.lornetec.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetec.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Kept so unbind can still reach the button to remove its listener after bt_login is nulled.
   */
  private View view_bt_login;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_rv_movie, "field 'mRecycler'", RecyclerView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.fragment_ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.fragment_ll_loading, "field 'll_loading'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // Retrieved as a View so it can be cast into the field and also carry the click listener.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    view_bt_login = view;
    // Quick repeated clicks are ignored, so onClick runs once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    RecommendFragment target = this.target;
    // A repeated unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.ll_login = null;
    target.ll_content = null;
    target.ll_loading = null;
    target.bt_login = null;
    target.pb = null;

    // Removing the listener ends the button's reference to the fragment.
    view_bt_login.setOnClickListener(null);
    view_bt_login = null;
  }
}
