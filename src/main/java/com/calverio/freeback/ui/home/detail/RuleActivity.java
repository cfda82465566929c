/*
 * Shows the trial rule page and passes the platform type from the Type extra to two of its four
 * step views.
 */
package com.calverio.freeback.ui.home.detail;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.GoodsDetailCashStepView1;
import com.calverio.freeback.widget.GoodsDetailCashStepView2;
import com.calverio.freeback.widget.GoodsDetailCashStepView3;
import com.calverio.freeback.widget.GoodsDetailCashStepView4;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.mTrialProcessGdt)
    GoodsDetailCashStepView2 mTrialProcessGdt;

    @BindView(R.id.mCashBackExplainGdt)
    GoodsDetailCashStepView4 mCashBackExplainGdt;

    @BindView(R.id.mCashBackFullGdt)
    GoodsDetailCashStepView3 mCashBackFullGdt;

    @BindView(R.id.mTrialZeroGdt)
    GoodsDetailCashStepView1 mTrialZeroGdt;


    public static void start(Context context, String type) {
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("Type", type);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a RuleActivity is already in the task, the activities
        // above it are closed rather than a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // Type is null when the extra is absent and is passed on unchanged; the other two step
            // views get no platform.
            String type = intent.getStringExtra("Type");
            mTrialProcessGdt.setPlatform(type);
            mCashBackExplainGdt.setPlatform(type);
        }
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_rule;
    }
}
