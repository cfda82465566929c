/*
 * The second card of an order detail screen. The constructor inflates its layout and binds a title
 * view and a value view. setReceiptValue then fills both from one platform value through two
 * format strings.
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
 * 第二个模块
 */
public class OrderDetailProcessView2 extends ConstraintLayout {
    private TextView titleView;
    private TextView valueView;

    /**
     * The same platform argument goes into both the title format and the value format. The value
     * goes into the tv_message view.
     */
    public void setReceiptValue(CharSequence platform) {
        String receiptValueText = ResourceUtils.getFormattedString(R.string.receipt_step_title, platform);
        this.titleView.setText(receiptValueText);

        receiptValueText = ResourceUtils.getFormattedString(R.string.receipt_step_value, platform);
        this.valueView.setText(receiptValueText);
    }

    protected int getLayoutRes() {
        return R.layout.view_order_detail_process2;
    }

    /**
     * The white background is used only when none came from XML or a style.
     */
    protected void bindViews() {
        this.titleView = this.findViewById(R.id.tv_title);
        this.valueView = this.findViewById(R.id.tv_message);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    public OrderDetailProcessView2(Context context) {
        this(context, null);
    }

    public OrderDetailProcessView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);

        bindViews();
    }
}
