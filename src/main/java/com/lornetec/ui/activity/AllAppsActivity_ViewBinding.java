/*
 * Connects AllAppsActivity.mRecycler to the all_recyclerview view for ButterKnife. By default it
 * searches the window's decor view. unbind clears the field, and calling unbind again throws
 * IllegalStateException.
 */
package com.lornetec.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetec.R;

public class AllAppsActivity_ViewBinding implements Unbinder {
  private AllAppsActivity target;

  @UiThread
  public AllAppsActivity_ViewBinding(AllAppsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAppsActivity_ViewBinding(AllAppsActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or if the view is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.all_recyclerview, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllAppsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
