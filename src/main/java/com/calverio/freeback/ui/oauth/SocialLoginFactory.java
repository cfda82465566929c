/*
 * Builds the login helper whose TAG equals the given type string, checking Facebook first and then
 * Google.
 */
package com.calverio.freeback.ui.oauth;

import android.app.Activity;

import androidx.annotation.NonNull;

public class SocialLoginFactory {
    @NonNull
    public static SocialLogin create(Activity activity, String type) {
        SocialLogin socialLogin = null;
        if (FacebookLogin.TAG.equals(type)) {
            socialLogin = new FacebookLogin(activity);
        } else if (GoogleLogin.TAG.equals(type)) {
            socialLogin = new GoogleLogin(activity);
        }
        return socialLogin;
    }
}
