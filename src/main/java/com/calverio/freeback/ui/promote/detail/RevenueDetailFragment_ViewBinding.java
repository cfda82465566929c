/*
 * Binds the fragment's swipe layout and recycler by id and nulls them on unbind. After unbind,
 * swipe is null, which the fragment's hideLoading tests for.
 */
package com.calverio.freeback.ui.promote.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.EmptyRecyclerView;

public class RevenueDetailFragment_ViewBinding implements Unbinder {
  private RevenueDetailFragment target;

  @UiThread
  public RevenueDetailFragment_ViewBinding(RevenueDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks either id or the view has another type.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes a repeated unbind throw at the check above.
    this.target = null;

    target.swipe = null;
    target.recyclerView = null;
  }
}
