/*
 * Binds TrialOrderDetailActivity's view fields to widgets in its layout and releases them again.
 * The constructor looks up each field by resource id under the given root view and casts it to the
 * declared widget type, and unbind clears the same fields. A binding is used once: after unbind
 * the target is gone and a second unbind throws.
 */
package com.calverio.freeback.ui.order.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.OrderDetailProcessView1;
import com.calverio.freeback.widget.OrderDetailProcessView2;
import com.calverio.freeback.widget.OrderDetailProcessView3;
import com.calverio.freeback.widget.OrderDetailProcessView4;
import com.calverio.lib.widget.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrialOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is what the double-unbind check tests.
   */
  private TrialOrderDetailActivity target;

  /**
   * Must run on the UI thread; source is the root view searched for each id, and the target's
   * fields are written directly, so they cannot be private.
   */
  @UiThread
  public TrialOrderDetailActivity_ViewBinding(TrialOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field through the description string
    // when the id is missing or the view has another type, so a layout change breaks binding here
    // rather than leaving a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", AppToolBar.class);
    target.mContextLayout = Utils.findRequiredViewAsType(source, R.id.context_layout, "field 'mContextLayout'", NestedScrollView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", ConstraintLayout.class);
    target.mBottomLl1 = Utils.findRequiredViewAsType(source, R.id.bottom_ll1, "field 'mBottomLl1'", ConstraintLayout.class);
    target.mBottomLl2 = Utils.findRequiredViewAsType(source, R.id.bottom_ll2, "field 'mBottomLl2'", ConstraintLayout.class);
    target.mEnterNumTv = Utils.findRequiredViewAsType(source, R.id.enter_num_tv, "field 'mEnterNumTv'", AppCompatTextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTopTipRl = Utils.findRequiredViewAsType(source, R.id.top_tip_rl, "field 'mTopTipRl'", RelativeLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", AppCompatTextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", AppCompatTextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", AppCompatImageView.class);
    target.mGoodsSourceImg = Utils.findRequiredViewAsType(source, R.id.goods_source_img, "field 'mGoodsSourceImg'", AppCompatImageView.class);
    target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_title_tv, "field 'mGoodsTitleTv'", AppCompatTextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'mGoodsPriceTv'", AppCompatTextView.class);
    // The four process widgets are distinct classes, so each id must hold the matching
    // OrderDetailProcessView variant.
    target.mProcess1 = Utils.findRequiredViewAsType(source, R.id.process1, "field 'mProcess1'", OrderDetailProcessView1.class);
    target.mProcess2 = Utils.findRequiredViewAsType(source, R.id.process2, "field 'mProcess2'", OrderDetailProcessView2.class);
    target.mProcess3 = Utils.findRequiredViewAsType(source, R.id.process3, "field 'mProcess3'", OrderDetailProcessView3.class);
    target.mProcess4 = Utils.findRequiredViewAsType(source, R.id.process4, "field 'mProcess4'", OrderDetailProcessView4.class);
    target.tvTestCase = Utils.findRequiredViewAsType(source, R.id.tv_test_case, "field 'tvTestCase'", AppCompatTextView.class);
    target.valCashback = Utils.findRequiredViewAsType(source, R.id.val_cashback, "field 'valCashback'", AppCompatTextView.class);
    target.valAward = Utils.findRequiredViewAsType(source, R.id.val_award, "field 'valAward'", AppCompatTextView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so the fields bound here are
   * cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrialOrderDetailActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views; the local copy is used to null the fields below.
    this.target = null;

    // Nulling each field drops the activity's references to the views; every field set in the
    // constructor is cleared here, so a new field needs an entry in both places.
    target.mTopBar = null;
    target.mContextLayout = null;
    target.mTopLayout = null;
    target.mBottomLl1 = null;
    target.mBottomLl2 = null;
    target.mEnterNumTv = null;
    target.mSubmitTv = null;
    target.mRefreshLayout = null;
    target.mTopTipRl = null;
    target.mStatusTv = null;
    target.mTimeTv = null;
    target.mGoodsImg = null;
    target.mGoodsSourceImg = null;
    target.mGoodsTitleTv = null;
    target.mGoodsPriceTv = null;
    target.mProcess1 = null;
    target.mProcess2 = null;
    target.mProcess3 = null;
    target.mProcess4 = null;
    target.tvTestCase = null;
    target.valCashback = null;
    target.valAward = null;
  }
}
