/*
 * Inflates the fourth step layout, keeps its three step-title views and defaults the background to
 * white. setPlatform fills those titles afterwards and must be called only after the constructor
 * has bound them.
 */
package com.calverio.freeback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverio.freeback.R;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;

/**
 * Step block whose three step titles are formatted with the shop platform's name.
 */
public class GoodsDetailCashStepView4 extends LinearLayout {

    private TextView firstView;
    private TextView secondView;
    private TextView thirdView;

    public GoodsDetailCashStepView4(Context context) {
        this(context, null);
    }

    public GoodsDetailCashStepView4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutRes(), this);
        bindViews();
    }

    protected int getLayoutRes() {
        return R.layout.layout_goods_detail_cash_step4;
    }

    protected void bindViews() {
        TextView tvState4Num = findViewById(R.id.tvState4Num);
        // Only these three lookups are stored in fields, because they are the only views
        // setPlatform changes.
        firstView = findViewById(R.id.tvStep4Step1Title);
        secondView = findViewById(R.id.tvStep4Step2Title);
        thirdView = findViewById(R.id.tvStep4Step3Title);

        TextView s4tv1 = findViewById(R.id.s4tv1);
        TextView s4tv2 = findViewById(R.id.s4tv2);
        TextView s4tv3 = findViewById(R.id.s4tv3);

        // A background from XML wins; white is used only when none was set.
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    public void setPlatform(CharSequence platform) {
        // A null or empty platform leaves the titles unchanged.
        if (!CommonUtils.isEmpty(platform)) {
            String firstText = ResourceUtils.getFormattedString(R.string.goods_detail_state_4_step1_content, platform);
            // Only the first title goes through CommonUtils.fromHtml; the second and third are set
            // as plain text, so any markup in them is not rendered.
            firstView.setText(CommonUtils.fromHtml(firstText));
            String secondText = ResourceUtils.getFormattedString(R.string.goods_detail_state_4_step2_content, platform);
            secondView.setText(secondText);
            String thirdText = ResourceUtils.getFormattedString(R.string.goods_detail_state_4_step3_content, platform);
            thirdView.setText(thirdText);
        }
    }
}
