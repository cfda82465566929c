/*
 * Splash screen that waits 1500 ms, then opens either WelActivity or MainActivity and finishes.
 * onCreate sets up a full-screen window, reads whether AppSettings has this version name checked,
 * and posts a delayed message to a handler. The handler picks the next screen from that flag.
 * onDestroy drops the message if the user leaves first.
 */
package com.calverio.freeback.ui;

import lang.support.lib.core.wrapper.LocaleWrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.calverio.freeback.R;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.MiscUtils;

import java.lang.ref.WeakReference;

public class SplashActivity extends Activity {

    private void gotoWelcome() {
        Intent intent = new Intent(this, WelActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    protected void sendSplashDelay() {
        splashHandler = new ActivityHandler(this);
        // Message what 1 with a 1500 ms delay; it is the only code the handler acts on.
        sendMessage(splashHandler, 1, 0, 0, null, 1500);
    }

    protected void sendMessage(Handler handler, int what, int arg1, int arg2, Bundle data, long delayMillis) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.setData(data);
        // A delay of 0 or less sends the message right away.
        if (delayMillis > 0)
            handler.sendMessageDelayed(msg, delayMillis);
        else
            handler.sendMessage(msg);
    }

    private ActivityHandler splashHandler;

    private String versionName;
    private boolean showWelcome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start while this activity is not the task root finishes at once. The user
        // then returns to the existing screens instead of seeing a new splash.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        // requestWindowFeature must come before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        setContentView(getLayoutId());
        versionName = MiscUtils.getVersionName(getApplicationContext());
        // A true result sends the user to WelActivity, false to MainActivity.
        showWelcome = AppSettings.getInstance().isVersionChecked(versionName);
        sendSplashDelay();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    private class ActivityHandler extends Handler {
        /**
         * A weak reference, so the pending message does not keep a destroyed activity reachable
         * through this field.
         */
        private WeakReference<SplashActivity> activityRef;

        ActivityHandler(SplashActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity target = activityRef.get();
            if (target != null) {
                switch (msg.what) {
                    case 1:
                        if (showWelcome) {
                            gotoWelcome();
                        } else {
                            MainActivity.start(SplashActivity.this);
                        }
                        // The splash finishes after starting the next screen, so back does not
                        // return to it.
                        finish();
                        break;
                }
            }
            activityRef = null;
        }
    }

    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay drops the pending message, so no next screen opens afterwards.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
    }
}
