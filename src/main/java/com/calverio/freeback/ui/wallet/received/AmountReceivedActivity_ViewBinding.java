/*
 * Connects AmountReceivedActivity to its layout. The constructor looks up the toolbar, the scroll
 * container, the recycler view and the refresh layout by id under the source view, and ButterKnife
 * throws if any is missing or has another type. unbind nulls those four fields so they stop
 * referring to the views.
 */
package com.calverio.freeback.ui.wallet.received;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AmountReceivedActivity_ViewBinding implements Unbinder {
  private AmountReceivedActivity target;

  @UiThread
  public AmountReceivedActivity_ViewBinding(AmountReceivedActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", AppToolBar.class);
    target.mContextLl = Utils.findRequiredViewAsType(source, R.id.contextLl, "field 'mContextLl'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountReceivedActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code must not touch them once unbind has
    // run.
    target.mTopBar = null;
    target.mContextLl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
