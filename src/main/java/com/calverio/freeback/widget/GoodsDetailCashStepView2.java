/*
 * Inflates the second step layout, keeps its three text views and defaults the background to
 * white. setPlatform must be called after construction to fill the texts.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverio.freeback.R;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;

/**
 * Step block whose three lines are filled from string resources, each formatted with the same
 * shop platform's name.
 */
public class GoodsDetailCashStepView2 extends LinearLayout {

    private TextView firstView;
    private TextView secondView;
    private TextView thirdView;

    public GoodsDetailCashStepView2(Context context) {
        this(context, null);
    }

    public GoodsDetailCashStepView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);
        bindViews();
    }

    protected int getLayoutRes() {
        return R.layout.layout_goods_detail_cash_step2;
    }

    /**
     * Runs after inflate in the constructor; an id missing from the layout leaves its field null,
     * and setPlatform would then throw.
     */
    protected void bindViews() {
        firstView = findViewById(R.id.tvStep1Context);
        secondView = findViewById(R.id.tvStep2Context);
        thirdView = findViewById(R.id.tvStep3Context);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    public void setPlatform(CharSequence platform) {
        // A null or empty platform leaves the texts as they were.
        if (!CommonUtils.isEmpty(platform)) {
            // The platform value is passed as the format argument of each string resource.
            String firstText = ResourceUtils.getFormattedString(R.string.goods_detail_state_1_content, platform);
            firstView.setText(firstText);
            String secondText = ResourceUtils.getFormattedString(R.string.goods_detail_state_2_content, platform);
            // The second and third texts are parsed as HTML, so their markup renders as styling,
            // while the first is set as plain text.
            secondView.setText(Html.fromHtml(secondText));
            String thirdText = ResourceUtils.getFormattedString(R.string.goods_detail_state_3_content, platform);
            thirdView.setText(Html.fromHtml(thirdText));
        }
    }
}
