/*
 * The fourth card of an order detail screen, showing the review step in one of four states. Each
 * show method sets the title from a string resource. showNoData hides the value row, and the other
 * three fill it and make it visible again. Before any show method is called, the layout's own text
 * is shown, because the constructor only inflates and binds.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverio.freeback.R;
import com.calverio.lib.common.ResourceUtils;

/**
 * 第四个模块
 */
public class OrderDetailProcessView4 extends ConstraintLayout {
    private TextView titleView;
    private TextView valueView;

    /**
     * Hides the value row. The other show methods show it again with their text.
     */
    public void showNoData() {
        String title = ResourceUtils.getString(R.string.review_step_title);
        titleView.setText(title);

        valueView.setVisibility(GONE);
    }

    /**
     * The waiting state, built from fixed strings with no arguments.
     */
    public void showDetails() {
        String title = ResourceUtils.getString(R.string.review_step_title);
        titleView.setText(title);

        String value = ResourceUtils.getString(R.string.review_step_waiting_value);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
    }

    /**
     * The value is formatted from the review time and the reason.
     */
    public void showReviewFailed(CharSequence reviewTime, CharSequence reason) {
        String title = ResourceUtils.getString(R.string.review_step_failed_title);
        titleView.setText(title);

        // The format gets the review time first and the reason second.
        String value = ResourceUtils.getFormattedString(R.string.review_step_failed_value, reviewTime, reason);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
    }

    /**
     * The review and credited times are formatted together into a single value string.
     */
    public void showCompleted(CharSequence reviewTime, CharSequence creditedTime) {
        String title = ResourceUtils.getString(R.string.review_step_done_title);
        titleView.setText(title);

        // The review time goes first and the credited time second in the format.
        String value = ResourceUtils.getFormattedString(R.string.review_step_done_value, reviewTime, creditedTime);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
    }

    protected int getLayoutRes() {
        return R.layout.view_order_detail_process4;
    }

    /**
     * The value view is tv_message. White is the background only when none came from XML.
     */
    protected void bindViews() {
        this.titleView = this.findViewById(R.id.tv_title);
        this.valueView = this.findViewById(R.id.tv_message);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    public OrderDetailProcessView4(Context context) {
        this(context, null);
    }

    public OrderDetailProcessView4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);

        bindViews();
    }
}
