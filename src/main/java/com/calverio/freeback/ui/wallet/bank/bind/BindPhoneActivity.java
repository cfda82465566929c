package com.calverio.freeback.ui.wallet.bank.bind;

import com.calverio.freeback.R;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.stub.LoginExpiredEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen with only a layout and no presenter. It closes when any LoginExpiredEvent is posted, on
 * the main thread.
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public int getFlags() {
        return FLAG_EVENT_BUS;
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginExpiredEvent event) {
        activity.finish();
    }
}
