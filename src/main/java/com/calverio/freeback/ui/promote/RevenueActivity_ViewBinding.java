/*
 * Looks up the activity's toolbar, recycler and swipe views by id when bound, and sets those
 * fields back to null on unbind.
 */
package com.calverio.freeback.ui.promote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.EmptyRecyclerView;

public class RevenueActivity_ViewBinding implements Unbinder {
  private RevenueActivity activity;

  @UiThread
  public RevenueActivity_ViewBinding(RevenueActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so a
    // layout lacking one fails at bind time.
    activity.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", AppToolBar.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", EmptyRecyclerView.class);
    activity.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes a second unbind hit the check above and throw.
    this.activity = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.swipe = null;
  }
}
