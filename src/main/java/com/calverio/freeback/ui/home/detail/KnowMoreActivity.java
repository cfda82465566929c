/*
 * Opens a page that only shows the activity_know_more layout; start passes no extras and the page
 * has no presenter.
 */
package com.calverio.freeback.ui.home.detail;

import android.content.Context;
import android.content.Intent;

import com.calverio.freeback.R;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;

public class KnowMoreActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KnowMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_know_more;
    }
}
