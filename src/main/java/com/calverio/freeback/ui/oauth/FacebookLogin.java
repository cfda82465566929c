/*
 * Signs in with Facebook and turns the Graph "me" response into a UserInfo for the LoginCallback.
 * The constructor registers result handlers through its own CallbackManager. login either reuses a
 * valid session or opens the login screen, and that screen's result arrives only if the host
 * activity forwards onActivityResult here. Both paths end in fetchProfile, which reads the profile
 * asynchronously and reports onResult, while cancel and SDK errors go to onCancel and onError. The
 * callback field is read when each result arrives, so setCallback only has to run before then.
 */
package com.calverio.freeback.ui.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.calverio.lib.common.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * facebook 登录
 */
public class FacebookLogin implements SocialLogin {

    /**
     * Also the key SocialLoginFactory matches to build this class.
     */
    public static final String TAG = "a";
    /**
     * Weak, so a pending login does not keep a finished activity alive.
     */
    WeakReference<Activity> activityRef;
    CallbackManager callbackManager;
    LoginCallback callback;

    public FacebookLogin(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The handlers below are tied to this callbackManager, so they run only for results passed
        // through this instance's onActivityResult.
        callbackManager = CallbackManager.Factory.create();

        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        LogUtils.info(TAG, Thread.currentThread().getName());
                        LogUtils.info(TAG, loginResult.getAccessToken().getUserId());
                        fetchProfile(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                        LogUtils.info(TAG, "取消登录");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        LogUtils.info(TAG, "登录失败");
                        if (callback != null) {
                            // Login failures go to onError, whereas failures while reading the
                            // profile surface as onResult(false, null).
                            callback.onError(exception, exception.getMessage());
                        }
                    }
                });
    }

    private void fetchProfile(AccessToken token) {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,email,picture,age_range");
        GraphRequest request = GraphRequest.newMeRequest(token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject user, GraphResponse response) {
                        // Callback calls also sit inside the try, so an exception thrown by the
                        // callback itself leads to a further onResult(false, null).
                        try {
                            if (callback != null) {
                                if (user != null) {
                                    // optString yields an empty string for a missing key, so
                                    // absent fields become "" rather than null.
                                    String id = user.optString("id");

                                    String name = user.optString("name");
                                    String email = user.optString("email");
                                    String pictureUrl = "";
                                    // The URL sits at picture.data.url. If either object is
                                    // missing, pictureUrl stays empty.
                                    JSONObject picture = user.optJSONObject("picture");
                                    if (picture != null) {
                                        JSONObject data = picture.optJSONObject("data");
                                        if (data != null) {
                                            pictureUrl = data.optString("url");
                                        }
                                    }

                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setId(id);
                                    userInfo.setName(name);
                                    userInfo.setEmail(email);
                                    userInfo.setPictureUrl(pictureUrl);
                                    userInfo.setProvider("facebook");
                                    callback.onResult(true, userInfo);
                                } else {
                                    callback.onResult(false, null);
                                }
                            }

                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onResult(false, null);
                            }
                            e.printStackTrace();
                        }
                    }
                });
        request.setParameters(params);
        request.executeAsync();
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void login() {
        // With a valid token and a cached profile, the login screen is skipped and the profile is
        // fetched at once.
        if (isLoggedIn()) {
            fetchProfile(AccessToken.getCurrentAccessToken());
        } else {
            startLogin();
        }
    }


    /**
     * Opens the login screen asking only for public_profile.
     */
    public void startLogin() {
        Activity activity = activityRef.get();
        if (activity == null) {
            LogUtils.error(TAG, "activiy is null,is Activity destroyed?");
            // Returns without notifying the callback, so the caller gets no result at all.
            return;
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public boolean isLoggedIn() {
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        Profile currentProfile = Profile.getCurrentProfile();
        // For example, an expired token returns false even when a profile is cached, and a valid
        // token with no cached Profile also returns false.
        if (currentToken == null || currentToken.isExpired()) {
            return false;
        }
        return currentProfile != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
