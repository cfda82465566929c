/*
 * Activity that gives BaseActivity layout id 0 and no presenter, and overrides nothing else.
 */
package com.calverio.freeback.ui;

import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;

public class DeepLinkingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }
}
