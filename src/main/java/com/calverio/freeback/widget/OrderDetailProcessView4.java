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
    /**
     * Each show method sets the title and value rows for one state.
     */
    private TextView titleView;
    private TextView valueView;

    /**
     * Hides the value row. The other show methods show it again with their text.
     */
    public void showNoData() {
        String title = ResourceUtils.getString(2131821002);
        titleView.setText(title);

        valueView.setVisibility(GONE);
    }

    /**
     * Uses the same title as showNoData, with fixed value text.
     */
    public void showDetails() {
        String title = ResourceUtils.getString(2131821002);
        titleView.setText(title);

        String value = ResourceUtils.getString(2131821005);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
    }

    /**
     * The value is formatted from the snapshot and the handle time.
     */
    public void showProcessing(CharSequence snapshot, CharSequence handleTime) {
        String title = ResourceUtils.getString(2131821007);
        titleView.setText(title);

        String processSuccess = ResourceUtils.getFormattedString(2131821004, snapshot, handleTime);
        valueView.setText(processSuccess);
        valueView.setVisibility(VISIBLE);
    }

    /**
     * The reward and the snapshot are formatted together into a single value string.
     */
    public void showCompleted(CharSequence rewardView, CharSequence snapshotView) {
        String title = ResourceUtils.getString(2131821003);
        titleView.setText(title);

        String receiptValueText = ResourceUtils.getFormattedString(2131821006, rewardView, snapshotView);
        valueView.setText(receiptValueText);
        valueView.setVisibility(VISIBLE);
    }

    protected int getLayoutRes() {
        return 2131493116;
    }

    protected void bindViews() {
        this.titleView = (TextView) this.findViewById(R.id.tv_title);
        this.valueView = (TextView) this.findViewById(R.id.tv_message);
        if (getBackground() == null) {
            setBackgroundResource(2131099737);
        }
    }

    public OrderDetailProcessView4(Context context) {
        this(context, null);
    }

    /**
     * No attributes are read. Content comes only from the show methods.
     */
    public OrderDetailProcessView4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);

        bindViews();
    }
}
