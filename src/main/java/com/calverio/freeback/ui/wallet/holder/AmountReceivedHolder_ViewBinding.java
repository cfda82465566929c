/*
 * Fills and clears the four TextView fields of AmountReceivedHolder. The constructor looks up each
 * view by id under the source view and casts it to TextView; ButterKnife throws if a view is
 * missing or has another type. unbind sets the fields to null.
 */
package com.calverio.freeback.ui.wallet.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calverio.freeback.R;

public class AmountReceivedHolder_ViewBinding implements Unbinder {
  private AmountReceivedHolder target;

  @UiThread
  public AmountReceivedHolder_ViewBinding(AmountReceivedHolder target, View source) {
    this.target = target;

    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.received_status_tv, "field 'mStatusTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.received_title_tv, "field 'mTitleTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.received_income_tv, "field 'mIncomeTv'", TextView.class);
    target.mCashTimeTv = Utils.findRequiredViewAsType(source, R.id.received_cash_time_tv, "field 'mCashTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountReceivedHolder target = this.target;
    // unbind works once: the first call nulls target, so any later call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusTv = null;
    target.mTitleTv = null;
    target.mIncomeTv = null;
    target.mCashTimeTv = null;
  }
}
