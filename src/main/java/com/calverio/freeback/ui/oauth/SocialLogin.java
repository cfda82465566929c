/*
 * Common provider contract: set a callback, call login, forward activity results.
 */
package com.calverio.freeback.ui.oauth;

import android.content.Intent;

public interface SocialLogin {

    void login();

    void setCallback(LoginCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
