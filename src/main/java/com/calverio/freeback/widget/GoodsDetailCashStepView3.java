/*
 * Inflates the third step layout into itself and uses a white background unless XML set one. It
 * offers no setters, so everything it shows comes from the layout.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverio.freeback.R;

public class GoodsDetailCashStepView3 extends LinearLayout {

    public GoodsDetailCashStepView3(Context context) {
        this(context, null);
    }

    public GoodsDetailCashStepView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);
        bindViews();
    }

    protected int getLayoutRes() {
        return R.layout.layout_goods_detail_cash_step3;
    }

    protected void bindViews() {
        TextView tvState3Num = findViewById(R.id.tvState3Num);
        TextView tvState3Content = findViewById(R.id.tvState3Content);
        TextView tvState3Hint = findViewById(R.id.tvState3Hint);
        // Keeps a background given in XML and otherwise falls back to white.
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }
}
