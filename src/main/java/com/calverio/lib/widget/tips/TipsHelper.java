/*
 * Shows and hides loading, failed and empty overlays on one target view by handing a single shared
 * TipsConfig, reconfigured on each call, to TipsUtils. Each show method first removes the tips of
 * the other states before adding its own. A layout resource id doubles as the id of its inflated
 * tip view, which is how the hide methods find what to remove. Instances come from Builder or
 * install, and clicks on the failed tip's retry view or on the empty tip reach the TipListener
 * with type 2 or 3.
 */
package com.calverio.lib.widget.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverio.lib.R;
import com.calverio.lib.widget.toast.ToastUtils;

public class TipsHelper implements TipsDisplay {

    private Context context;
    /**
     * 需要影响的目标布局
     */
    private View target;
    private int loadingLayout;
    private int failedLayout;
    private int emptyLayout;
    /**
     * Shared by every call: setLayoutId picks the tip, and the hideUnderlying value left by the
     * last show call stays set, which hide calls ignore because removal goes by id only.
     */
    private TipsConfig config;
    private TipListener listener;

    /**
     * 默认隐藏背景
     */
    private boolean hideUnderlyingOnLoading = true;
    /**
     * 默认隐藏背景
     */
    private boolean hideUnderlyingOnFailed = true;
    /**
     * 默认隐藏背景
     */
    private boolean hideUnderlyingOnEmpty = true;


    /**
     * 快速集成
     */
    public static TipsHelper install(View target) {
        // Hides the target under the empty and failed tips but keeps it visible under the loading
        // tip; the application context is the one later used for the toast in showFailed.
        Builder builder = new Builder();
        builder.setTarget(target);
        builder.setLoadingLayout(R.layout.tips_loading);
        builder.setFailedLayout(R.layout.tips_loading_failed);
        builder.setEmptyLayout(R.layout.tips_empty);
        builder.setHideUnderlyingOnEmpty(true);
        builder.setHideUnderlyingOnFailed(true);
        builder.setHideUnderlyingOnLoading(false);
        return builder.build(target.getContext().getApplicationContext());
    }

    @Override
    public void hideEmpty() {
        // The tip view was given its layout id when attached, so this removes whichever wrapper
        // child carries emptyLayout.
        TipsUtils.hideTips(target, config.setLayoutId(emptyLayout));
    }

    @Override
    public void hideFailed() {
        TipsUtils.hideTips(target, config.setLayoutId(failedLayout));
    }

    @Override
    public void hideLoading() {
        TipsUtils.hideTips(target, config.setLayoutId(loadingLayout));
    }


    @Override
    public void showFailed(boolean show, String msg) {
        // Loading is cleared in both branches.
        hideLoading();
        if (show) {
            hideEmpty();
            // If a failed tip is already attached, showTip returns that existing view, so the
            // message and click handler below are applied to it again.
            View tip = TipsUtils.showTip(target, config.setLayoutId(failedLayout).setHideUnderlying(hideUnderlyingOnFailed));
            View retryTextView = tip.findViewById(R.id.btn_tip_helper_retry);
            View messageTextView = tip.findViewById(R.id.tv_tip_helper_message);
            // The instanceof test also rejects null; an empty msg leaves the layout's own text in
            // place.
            if (!TextUtils.isEmpty(msg) && messageTextView != null && messageTextView instanceof TextView) {
                ((TextView) messageTextView).setText(msg);
            }
            // Without a listener no click handler is set; tipType 2 identifies the retry view.
            if (retryTextView != null && listener != null) {
                retryTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTipClick(v, 2);
                    }
                });
            }
        } else {
            // With show false no overlay is added; the message goes to a toast instead.
            ToastUtils.showText(context, msg);
        }
    }


    @Override
    public void showEmpty() {
        // showEmptyWithMessage also hides loading and failed; the empty string keeps the layout's
        // default message.
        hideLoading();
        showEmptyWithMessage("");
    }


    @Override
    public void showLoading(boolean show) {
        hideEmpty();
        hideFailed();
        // When show is false only the empty and failed tips are removed.
        if (show) {
            // Zero means no loading layout is set; it is rejected before any inflation.
            if (loadingLayout == 0) {
                throw new IllegalArgumentException("View " + target + " is not offered");
            }

            TipsUtils.showTip(target, config.setLayoutId(loadingLayout).setHideUnderlying(hideUnderlyingOnLoading));
        }
    }

    public TipsHelper setTarget(View target) {
        this.target = target;
        return this;
    }

    public TipsHelper setHideUnderlyingOnEmpty(boolean hideUnderlyingOnEmpty) {
        this.hideUnderlyingOnEmpty = hideUnderlyingOnEmpty;
        return this;
    }

    public TipsHelper setHideUnderlyingOnFailed(boolean hideUnderlyingOnFailed) {
        this.hideUnderlyingOnFailed = hideUnderlyingOnFailed;
        return this;
    }

    public TipsHelper setHideUnderlyingOnLoading(boolean hideUnderlyingOnLoading) {
        this.hideUnderlyingOnLoading = hideUnderlyingOnLoading;
        return this;
    }

    public TipsHelper setListener(TipListener listener) {
        this.listener = listener;
        return this;
    }


    public TipsHelper setEmptyLayout(int emptyLayout) {
        this.emptyLayout = emptyLayout;
        return this;
    }

    public TipsHelper setFailedLayout(int failedLayout) {
        this.failedLayout = failedLayout;
        return this;
    }

    public TipsHelper setLoadingLayout(int loadingLayout) {
        this.loadingLayout = loadingLayout;
        return this;
    }

    public void showEmptyWithMessage(String msg) {
        hideLoading();
        hideFailed();
        // hideUnderlyingOnEmpty decides whether the target turns invisible under this tip.
        View tip = TipsUtils.showTip(target, config.setLayoutId(emptyLayout).setHideUnderlying(hideUnderlyingOnEmpty));
        TextView textView = tip.findViewById(R.id.tv_tip_helper_message);
        // An empty msg leaves the text view untouched, so the layout's own text shows.
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        // The whole tip is clickable; the listener is read at click time, so one set later still
        // receives tipType 3.
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTipClick(v, 3);
                }
            }
        });
    }


    /**
     * Private so instances come from Builder, which supplies layouts, flags, listener and target.
     */
    private TipsHelper(Context context) {
        this.context = context;
        this.config = new TipsConfig();
    }

    public static class Builder {
        /**
         * 需要影响的目标布局
         */
        private View target;
        private int loadingLayout;
        private int failedLayout;
        private int emptyLayout;
        private TipListener listener;

        /**
         * 默认隐藏背景
         */
        private boolean hideUnderlyingOnLoading = true;
        /**
         * 默认隐藏背景
         */
        private boolean hideUnderlyingOnFailed = true;
        /**
         * 默认隐藏背景
         */
        private boolean hideUnderlyingOnEmpty = true;

        /**
         * Defaults to the bundled layouts, so a builder given only a target still yields a working
         * helper.
         */
        public Builder() {
            loadingLayout = R.layout.tips_loading;
            failedLayout = R.layout.tips_loading_failed;
            emptyLayout = R.layout.tips_empty;
        }


        public TipsHelper build(Context context) {
            TipsHelper helper = new TipsHelper(context);
            helper.setEmptyLayout(emptyLayout);
            helper.setFailedLayout(failedLayout);
            helper.setLoadingLayout(loadingLayout);
            helper.setListener(listener);
            helper.setHideUnderlyingOnEmpty(hideUnderlyingOnEmpty);
            helper.setHideUnderlyingOnFailed(hideUnderlyingOnFailed);
            helper.setHideUnderlyingOnLoading(hideUnderlyingOnLoading);
            // The check runs after the other fields are copied, so a missing target throws and the
            // half-built helper is discarded.
            if (target == null) {
                throw new IllegalArgumentException("View " + target + " is not offered");
            } else {
                helper.setTarget(target);
            }
            return helper;
        }


        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }


        public Builder setEmptyLayout(int emptyLayout) {
            this.emptyLayout = emptyLayout;
            return this;
        }

        public Builder setFailedLayout(int failedLayout) {
            this.failedLayout = failedLayout;
            return this;
        }


        public Builder setHideUnderlyingOnEmpty(boolean hideUnderlyingOnEmpty) {
            this.hideUnderlyingOnEmpty = hideUnderlyingOnEmpty;
            return this;
        }

        public Builder setHideUnderlyingOnFailed(boolean hideUnderlyingOnFailed) {
            this.hideUnderlyingOnFailed = hideUnderlyingOnFailed;
            return this;
        }

        public Builder setHideUnderlyingOnLoading(boolean hideUnderlyingOnLoading) {
            this.hideUnderlyingOnLoading = hideUnderlyingOnLoading;
            return this;
        }

        public Builder setLoadingLayout(int loadingLayout) {
            this.loadingLayout = loadingLayout;
            return this;
        }

        public Builder setListener(TipListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * tipType is 2 for the failed tip's retry view and 3 for the empty tip; this class sends no
     * other values.
     */
    public interface TipListener {
        void onTipClick(View v, int tipType);
    }
}
