/*
 * Base activity for Facebook and Google sign-in. Each login call builds a SocialLogin from the
 * factory by platform tag, attaches a callback and starts it. The instance is kept so
 * onActivityResult can pass results back to it. Success calls the onLoginSuccess hook, and errors
 * show their message as a toast.
 */
package com.calverio.freeback.ui;

import android.content.Intent;

import com.calverio.freeback.ui.oauth.FacebookLogin;
import com.calverio.freeback.ui.oauth.GoogleLogin;
import com.calverio.freeback.ui.oauth.LoginCallback;
import com.calverio.freeback.ui.oauth.SocialLogin;
import com.calverio.freeback.ui.oauth.SocialLoginFactory;
import com.calverio.freeback.ui.oauth.UserInfo;
import com.calverio.lib.base.BaseActivity;

public abstract class ThirdPartyLoginActivity extends BaseActivity {

    private SocialLogin currentLogin;

    private void startLogin(String platform) {
        currentLogin = SocialLoginFactory.create(this, platform);
        // An unknown platform yields null from the factory and nothing happens. A result with
        // success false, or a cancel, is ignored.
        if (currentLogin != null) {
            currentLogin.setCallback(new LoginCallback() {
                @Override
                public void onResult(boolean success, UserInfo user) {
                    if (success) {
                        onLoginSuccess(user);
                    }
                }

                @Override
                public void onError(Throwable error, String message) {
                    showToast(message);
                }

                @Override
                public void onCancel() {

                }
            });
            currentLogin.login();
        }
    }

    public void loginWithFacebook() {
        startLogin(FacebookLogin.TAG);
    }

    public void loginWithGoogle() {
        startLogin(GoogleLogin.TAG);
    }

    /**
     * Empty hook that subclasses override to receive the signed-in user.
     */
    protected void onLoginSuccess(UserInfo user) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentLogin != null) {
            currentLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onLoginFinished() {
    }

}
