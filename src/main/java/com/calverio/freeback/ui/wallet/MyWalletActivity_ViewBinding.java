/*
 * Connects MyWalletActivity's annotated fields and its onViewClicked handler to the views under
 * the given root. Every lookup is required, so a missing id or a view of the wrong type fails
 * during construction instead of leaving a null field. The two clickable views are also kept here
 * so that unbind can detach their listeners; unbind clears every field and may run only once.
 */
package com.calverio.freeback.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MyWalletActivity target;

  private View cashView;

  private View comingAmountView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Reused for the two views that get both a field and a click listener.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", AppToolBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContextLayout = Utils.findRequiredViewAsType(source, R.id.context_layout, "field 'mContextLayout'", NestedScrollView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'mCashTv' and method 'onViewClicked'");
    target.mCashTv = Utils.castView(view, R.id.tv_cash, "field 'mCashTv'", TextView.class);
    cashView = view;
    // Clicks pass through DebouncingOnClickListener first; onViewClicked then applies its own
    // isNotFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coming_amount, "field 'mComingAmountTv' and method 'onViewClicked'");
    target.mComingAmountTv = Utils.castView(view, R.id.tv_coming_amount, "field 'mComingAmountTv'", TextView.class);
    comingAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlowLl = Utils.findRequiredViewAsType(source, R.id.ll_flow, "field 'mFlowLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRefreshLayout = null;
    target.mContextLayout = null;
    target.mAmountTv = null;
    target.mCashTv = null;
    target.mComingAmountTv = null;
    target.mFlowLl = null;
    target.mRecyclerView = null;

    // Removing the listeners stops these views from holding inner objects that refer to the
    // activity.
    cashView.setOnClickListener(null);
    cashView = null;
    comingAmountView.setOnClickListener(null);
    comingAmountView = null;
  }
}
