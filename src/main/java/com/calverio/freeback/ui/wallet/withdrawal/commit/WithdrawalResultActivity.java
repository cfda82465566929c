/*
 * Shows the result screen after a withdrawal request. It stamps the current time into the progress
 * view and closes when the toolbar back button is tapped. When the commit button is tapped, it
 * posts a WithdrawalResult event on the default EventBus and then finishes. The generated binding
 * class fills the view fields.
 */
package com.calverio.freeback.ui.wallet.withdrawal.commit;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.model.event.WithdrawalResult;
import com.calverio.freeback.widget.NormalProcessView;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.TimeUtils;
import com.calverio.lib.widget.AppToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请提现结果页
 */
public class WithdrawalResultActivity extends BaseActivity {

    @BindView(R.id.topBar)
    AppToolBar mTopBar;

    @BindView(R.id.prv1)
    NormalProcessView mPRV1;

    @BindView(R.id.commit_tv)
    TextView mCommitTv;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // The time shown is taken on the device when the screen is built.
        String formattedTime = TimeUtils.formatTime(System.currentTimeMillis());
        mPRV1.setContent(formattedTime);
        mTopBar.setToolBarLeftListener(this::onBackClicked);
    }

    @OnClick(R.id.commit_tv)
    public void onViewClicked() {
        // The event has no arguments, so subscribers learn of the result only from its type.
        EventBus.getDefault().post(new WithdrawalResult());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_result;
    }

    @Override
    protected RxPresenter createPresenter() {
        // Returns no presenter, because all of this screen's logic lives in the activity.
        return null;
    }
}
