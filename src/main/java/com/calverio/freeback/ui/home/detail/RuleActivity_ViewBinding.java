/*
 * Looks up the four cash-step widgets in the given source view and assigns them to RuleActivity's
 * fields, then clears those fields again on unbind. Each lookup is required and typed, so a
 * missing id or a view of another class fails during construction rather than later on first use.
 */
package com.calverio.freeback.ui.home.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.GoodsDetailCashStepView1;
import com.calverio.freeback.widget.GoodsDetailCashStepView2;
import com.calverio.freeback.widget.GoodsDetailCashStepView3;
import com.calverio.freeback.widget.GoodsDetailCashStepView4;

/**
 * ViewBinding for RuleActivity
 */
public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    target.mTrialZeroGdt = Utils.findRequiredViewAsType(source, R.id.mTrialZeroGdt, "field 'mTrialZeroGdt'", GoodsDetailCashStepView1.class);
    target.mTrialProcessGdt = Utils.findRequiredViewAsType(source, R.id.mTrialProcessGdt, "field 'mTrialProcessGdt'", GoodsDetailCashStepView2.class);
    target.mCashBackFullGdt = Utils.findRequiredViewAsType(source, R.id.mCashBackFullGdt, "field 'mCashBackFullGdt'", GoodsDetailCashStepView3.class);
    target.mCashBackExplainGdt = Utils.findRequiredViewAsType(source, R.id.mCashBackExplainGdt, "field 'mCashBackExplainGdt'", GoodsDetailCashStepView4.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    // unbind may run only once; target is nulled first, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be collected after unbinding.
    target.mTrialZeroGdt = null;
    target.mTrialProcessGdt = null;
    target.mCashBackFullGdt = null;
    target.mCashBackExplainGdt = null;
  }
}
