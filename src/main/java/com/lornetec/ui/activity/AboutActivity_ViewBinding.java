/*
 * Connects AboutActivity.recyclerView_about to its view for ButterKnife. By default it searches
 * the window's decor view. unbind clears the field, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.lornetec.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetec.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Fails if no view has this id or if that view is not a RecyclerView. The quoted field name
    // appears in the error message.
    target.recyclerView_about = Utils.findRequiredViewAsType(source, R.id.recyclerView_about, "field 'recyclerView_about'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_about = null;
  }
}
