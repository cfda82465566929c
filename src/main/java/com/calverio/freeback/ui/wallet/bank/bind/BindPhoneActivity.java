package com.calverio.freeback.ui.wallet.bank.bind;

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
        return 2131492900;
    }

    @Override
    public int getFlags() {
        return 1;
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
