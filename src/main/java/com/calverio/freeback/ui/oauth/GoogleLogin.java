/*
 * Signs in with a Google account and turns it into a UserInfo for the LoginCallback. login reuses
 * the last signed-in account when there is one, and otherwise launches the Google sign-in screen,
 * whose result comes back only if the host activity forwards onActivityResult here. The returned
 * task is unwrapped in handleSignInTask, where failures go to onError. Both paths end in
 * handleSignInAccount, which reports onResult.
 */
package com.calverio.freeback.ui.oauth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.calverio.freeback.R;
import com.calverio.lib.common.LogUtils;

import java.lang.ref.WeakReference;

/**
 * google 登录,授权流程:
 * 1,获取访问令牌
 * 2,获取授权码
 */
public class GoogleLogin implements SocialLogin {

    public static final String TAG = "b";
    LoginCallback callback;
    /**
     * Weak, so the client does not keep a destroyed activity alive; every method that reads it
     * checks for null first.
     */
    WeakReference<Activity> activityRef;
    private GoogleSignInClient signInClient;

    public GoogleLogin(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Requests email, id, an ID token and a server auth code, the last two for the web client
        // id held in resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestServerAuthCode(activity.getString(R.string.default_web_client_id))
                .build();
        signInClient = GoogleSignIn.getClient(activity, gso);

    }

    private void handleSignInAccount(@Nullable GoogleSignInAccount account) {
        UserInfo userInfo;
        if (account != null) {
            // Signed in successfully
            account.getFamilyName();
            account.getGivenName();
            String userId = account.getId();
            String userName = account.getDisplayName();
            String email = account.getEmail();
            Uri picUri = account.getPhotoUrl();
            String idToken = account.getIdToken();// googleIdToken
            String authCode = account.getServerAuthCode();

            userInfo = new UserInfo();
            userInfo.setId(userId);
            userInfo.setName(userName);
            userInfo.setEmail(email);
            // Without a photo, pictureUrl stays null, whereas the Facebook path leaves it as an
            // empty string.
            if (picUri != null) {
                userInfo.setPictureUrl(picUri.toString());
            }
            userInfo.setProvider("google");
            if (callback != null) {
                callback.onResult(true, userInfo);
            }
        } else {
            // A null account reports failure with no user and no error.
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    private void handleSignInTask(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, so the success path runs only for
            // a successful task.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully
            handleSignInAccount(account);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            LogUtils.warn(TAG, "signInResult:failed code=" + e.getStatusCode() + "   failed msg=" + e.getMessage());
            LogUtils.info(TAG, "登录失败");
            if (callback != null) {
                callback.onError(e, e.getMessage());
            }
        }
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void login() {
        // A cached account skips the sign-in screen, and its data is reported straight away.
        if (isSignedIn()) {
            Activity activity = activityRef.get();
            // The activity can be collected between isSignedIn and here, so it is checked again.
            if (activity == null) {
                LogUtils.error(TAG, "activiy is null,is Activity destroyed?");
                return;
            }
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            handleSignInAccount(account);
        } else {
            startSignIn();
        }
    }

    public void startSignIn() {
        Activity activity = activityRef.get();
        if (activity == null) {
            LogUtils.error(TAG, "activiy is null,is Activity destroyed?");
            return;
        }
        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Also false when the activity is gone. login then calls startSignIn, which logs and returns
     * without reaching the callback.
     */
    public boolean isSignedIn() {
        Activity activity = activityRef.get();
        if (activity == null) {
            LogUtils.error(TAG, "activiy is null,is Activity destroyed?");
            return false;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        return account != null;
    }

    /**
     * Request code shared by startSignIn and onActivityResult. Its value only has to match between
     * them.
     */
    private static final int RC_SIGN_IN = 9001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // Result codes other than OK and CANCELED are ignored, so no callback fires for them.
            if (resultCode == Activity.RESULT_OK) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInTask(task);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (callback != null) {
                    callback.onCancel();
                }
                LogUtils.info(TAG, "取消登录");
            }
        }
    }
}
