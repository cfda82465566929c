/*
 * Binds the activity's view fields from a source view and routes commit-button taps to
 * onViewClicked through a debouncing listener. unbind reverses this once, nulling the fields and
 * detaching the listener.
 */
package com.calverio.freeback.ui.wallet.withdrawal.commit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.NormalProcessView;
import com.calverio.lib.widget.AppToolBar;

public class WithdrawalResultActivity_ViewBinding implements Unbinder {
  private WithdrawalResultActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View commitView;

  @UiThread
  public WithdrawalResultActivity_ViewBinding(final WithdrawalResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", AppToolBar.class);
    target.mPRV1 = Utils.findRequiredViewAsType(source, R.id.prv1, "field 'mPRV1'", NormalProcessView.class);
    // One lookup serves both the field and the click handler, so the failure message names both if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = Utils.castView(view, R.id.commit_tv, "field 'mCommitTv'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener suppresses near-simultaneous repeat clicks, so a double tap does
    // not post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalResultActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPRV1 = null;
    target.mCommitTv = null;

    // Removing the listener stops the retained view from calling back into the released activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
