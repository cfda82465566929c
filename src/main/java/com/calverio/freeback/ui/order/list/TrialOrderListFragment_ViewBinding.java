/*
 * Connects the fragment's two view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fails if either view is missing or has another type.
 * unbind may run only once: a second call finds target null and throws.
 */
package com.calverio.freeback.ui.order.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrialOrderListFragment_ViewBinding implements Unbinder {
  private TrialOrderListFragment target;

  @UiThread
  public TrialOrderListFragment_ViewBinding(TrialOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
