/*
 * Inflates the first cash-step layout into itself and uses a white background unless one was
 * already set from XML.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calverio.freeback.R;

public class GoodsDetailCashStepView1 extends LinearLayout {

    public GoodsDetailCashStepView1(Context context) {
        this(context, null);
    }

    public GoodsDetailCashStepView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children under this LinearLayout.
        inflate(context, getLayoutRes(), this);
        applyDefaultBackground();
    }

    protected int getLayoutRes() {
        return R.layout.layout_goods_detail_cash_step1;
    }

    protected void applyDefaultBackground() {
        // The super constructor has already applied any XML background, so this default applies
        // only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }
}
