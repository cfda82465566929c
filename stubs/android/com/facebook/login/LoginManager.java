// Stand-in for the Facebook SDK (sign-in service, not available here): a login signs in the local
// test account (com.facebook.LocalFacebookAccount) and returns through the host's onActivityResult
// to the CallbackManager the app registered.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LocalActivityResult;
import com.facebook.LocalFacebookAccount;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {

    /** Request code of the (local) login screen's result. */
    public static final int LOGIN_REQUEST_CODE = 0xFB01;

    private static final String EXTRA_USER_ID = "local_login_user_id";
    private static final String EXTRA_USER_NAME = "local_login_user_name";
    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_USER_ID) != null) {
                String userId = data.getStringExtra(EXTRA_USER_ID);
                // The expiry is fixed at 60 days (5,184,000,000 ms) from now; the SDK takes the
                // expiry from the token the server issues.
                AccessToken token = new AccessToken(userId, System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
                AccessToken.setCurrentAccessToken(token);
                Profile.setCurrentProfile(new Profile(userId, data.getStringExtra(EXTRA_USER_NAME)));
                callback.onSuccess(new LoginResult(token));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Login returned no user"));
            }
            return true;
        });
    }

    /** The local login screen accepts at once for the local account, or is cancelled when it has no id. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored and no login screen opens; the SDK shows the Facebook login
        // UI and grants only the permissions the user accepts.
        String userId = LocalFacebookAccount.getId();
        if (userId == null) {
            LocalActivityResult.deliver(activity, LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_USER_ID, userId);
        data.putExtra(EXTRA_USER_NAME, LocalFacebookAccount.getName());
        LocalActivityResult.deliver(activity, LOGIN_REQUEST_CODE, Activity.RESULT_OK, data);
    }
}
