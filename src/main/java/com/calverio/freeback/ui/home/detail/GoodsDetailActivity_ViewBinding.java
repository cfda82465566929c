/*
 * Connects GoodsDetailActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field with the expected type, and gives four views a click listener that
 * forwards to onViewClicked. unbind undoes this by clearing every field, removing the four
 * listeners and dropping the target; a second call throws. The four listener views are kept in
 * fields only so that unbind can reach them.
 */
package com.calverio.freeback.ui.home.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.GoodsDetailTipView;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.MNestedScrollView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The listeners capture the constructor's target
     * parameter, not this field.
     */
    private GoodsDetailActivity target;

    private View backView;

    private View submitView;

    private View ruleView;

    private View shareView;

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'mTopBar'", AppToolBar.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mContextLayout = Utils.findRequiredViewAsType(source, R.id.context_layout, "field 'mContextLayout'", MNestedScrollView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mBannerIndicatorTv = Utils.findRequiredViewAsType(source, R.id.banner_indicator_tv, "field 'mBannerIndicatorTv'", AppCompatTextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", AppCompatTextView.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", AppCompatTextView.class);
        target.mDescTrialGdt = Utils.findRequiredViewAsType(source, R.id.desc_trial_gdt, "field 'mDescTrialGdt'", GoodsDetailTipView.class);
        target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'mPriceLl'", RelativeLayout.class);
        target.mPriceTipTv = Utils.findRequiredViewAsType(source, R.id.price_tip_tv, "field 'mPriceTipTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.tvTyroLabel = Utils.findRequiredViewAsType(source, R.id.iv_tyro_label, "field 'tvTyroLabel'", AppCompatTextView.class);
        // tv_rule is both a field and a click target, so it is found once, cast for the field and
        // kept in ruleView. submit_tv follows the same steps.
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        ruleView = view;
        // Clicks go through DebouncingOnClickListener, which drops a click arriving right after
        // one it has just handled, so a fast double tap on submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'ivPlatform'", AppCompatImageView.class);
        target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_back, "field 'tvCashBack'", AppCompatTextView.class);
        target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
        target.mTrialReportGdt = Utils.findRequiredViewAsType(source, R.id.trial_report_gdt, "field 'mTrialReportGdt'", GoodsDetailTipView.class);
        target.mCopyrightNoticeTv = Utils.findRequiredViewAsType(source, R.id.copyright_notice_tv, "field 'mCopyrightNoticeTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
        target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", AppCompatTextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_iv and share_iv have no field in the activity; only their click listeners are set.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // target is cleared first, so unbind can run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release its view references; any later use of them
        // in the activity finds null.
        target.mTopBar = null;
        target.mBottomLayout = null;
        target.mRefreshLayout = null;
        target.mContextLayout = null;
        target.mBanner = null;
        target.mBannerIndicatorTv = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mDescTrialGdt = null;
        target.mPriceLl = null;
        target.mPriceTipTv = null;
        target.mPriceTv = null;
        target.tvTyroLabel = null;
        target.tvRule = null;
        target.ivPlatform = null;
        target.tvCashBack = null;
        target.tvAward = null;
        target.mTrialReportGdt = null;
        target.mCopyrightNoticeTv = null;
        target.mSubmitTv = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        ruleView.setOnClickListener(null);
        ruleView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
