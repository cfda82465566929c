/*
 * Connects WithdrawalActivity's layout to its fields and click handler in the ButterKnife style.
 * The constructor looks up each required view by id, assigns it to the matching field, and routes
 * clicks on the commit button, channel row and max-amount text to onViewClicked. It keeps the
 * three clickable views so that unbind can detach their listeners and then clear every field;
 * unbind may run only once.
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.lib.widget.AppToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private WithdrawalActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View commitView;
    private View channelsView;
    private View amountMaxView;

    @UiThread
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view is of
        // another type; the quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", AppToolBar.class);
        target.mContextLayout = Utils.findRequiredViewAsType(source, R.id.mContextLayout, "field 'mContextLayout'", NestedScrollView.class);
        target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.mBankNameTv, "field 'mBankNameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
        target.mAmountCl = Utils.findRequiredViewAsType(source, R.id.mAmountCl, "field 'mAmountCl'", ConstraintLayout.class);
        target.mCurrencyTv = Utils.findRequiredViewAsType(source, R.id.mCurrencyTv, "field 'mCurrencyTv'", TextView.class);
        target.mAmountEdt = Utils.findRequiredViewAsType(source, R.id.mAmountEdt, "field 'mAmountEdt'", EditText.class);
        target.mAmountTipTv = Utils.findRequiredViewAsType(source, R.id.mAmountTipTv, "field 'mAmountTipTv'", TextView.class);
        target.mExchangeRateLl = Utils.findRequiredViewAsType(source, R.id.mExchangeRateLl, "field 'mExchangeRateLl'", LinearLayout.class);
        target.mExchangeRateValueTv = Utils.findRequiredViewAsType(source, R.id.mExchangeRateValueTv, "field 'mExchangeRateValueTv'", TextView.class);
        // The commit button is both a field and a click target, so it is looked up once, cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.mCommitTv, "field 'mCommitTv' and method 'onViewClicked'");
        target.mCommitTv = Utils.castView(view, R.id.mCommitTv, "field 'mCommitTv'", TextView.class);
        commitView = view;
        // ButterKnife's debouncing listener drops a click that comes too soon after another;
        // onViewClicked adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The channel row and the max-amount text have no field; they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.mChannelsLayout, "method 'onViewClicked'");
        channelsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mAmountMaxTv, "method 'onViewClicked'");
        amountMaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mContextLayout = null;
        target.mBankNameTv = null;
        target.mTimeTv = null;
        target.mAmountCl = null;
        target.mCurrencyTv = null;
        target.mAmountEdt = null;
        target.mAmountTipTv = null;
        target.mExchangeRateLl = null;
        target.mExchangeRateValueTv = null;
        target.mCommitTv = null;
        target.mRefreshLayout = null;

        // Listeners are removed so the views no longer call back into the activity.
        commitView.setOnClickListener(null);
        commitView = null;
        channelsView.setOnClickListener(null);
        channelsView = null;
        amountMaxView.setOnClickListener(null);
        amountMaxView = null;
    }
}
