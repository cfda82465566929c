/*
 * Singleton holding the logged-in user's LoginInfo, backed by the token and login JSON that
 * SessionManager stores. init must run once before getInstance, and the constructor reloads
 * LoginInfo from the stored JSON. getInstance treats an empty stored token as logged out and
 * rebuilds the instance from a cleared store. setLoginInfo and reset write through to
 * SessionManager.
 */
package com.calverio.freeback.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.constraintlayout.solver.Cache;

import com.google.gson.Gson;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.SessionManager;

public class UserSession {

    private static UserSession instance;

    private Context context;

    private LoginInfo loginInfo;


    private UserSession(Context context) {
        this.context = context;
        loadLoginInfo();
    }

    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new UserSession(context);
        }
    }

    public static UserSession getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException(
                    Cache.class.getSimpleName() +
                            " is not initialized, call initializeInstance(..) method first."
            );
        }
        // A cleared or never-set token triggers reset, which replaces the static instance. The
        // return below reads the field again and so hands back the new instance.
        if (TextUtils.isEmpty(instance.getToken())) {
            instance.reset();
        }
        return instance;
    }

    private void loadLoginInfo() {
        String loginInfoJson = SessionManager.getInstance(context).getLoginInfoJson();
        if (!CommonUtils.isBlank(loginInfoJson)) {
            LoginInfo loginInfo = new Gson().fromJson(loginInfoJson, LoginInfo.class);
            // JSON without a non-blank token is ignored, leaving loginInfo null. An accepted one
            // rewrites the token, so both stored values agree.
            if (loginInfo != null && !CommonUtils.isBlank(loginInfo.getToken())) {
                this.loginInfo = loginInfo;
                saveToken(loginInfo.getToken());
            }
        }
    }


    private void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null && !CommonUtils.isBlank(loginInfo.getToken())) {
            String loginInfoJson = new Gson().toJson(loginInfo);
            SessionManager.getInstance(context).setLoginInfoJson(loginInfoJson);
        } else
            SessionManager.getInstance(context).setLoginInfoJson("");
    }


    private void saveToken(String token) {
        SessionManager.getInstance(context).setToken(token);
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public String getToken() {

        return SessionManager.getInstance(context).getToken() == null ? "" : SessionManager.getInstance(context).getToken();

    }

    public String getUserId() {
        if (loginInfo != null) {
            return loginInfo.getUserId();
        }
        // Returns the text "null", not a null reference, when there is no login info.
        return "null";
    }

    /**
     * Clears the stored token and login JSON, then swaps in a new instance built from the cleared
     * store.
     */
    synchronized public void reset() {
        saveToken("");
        // setLoginInfo(null) stores an empty login JSON, so the instance built next loads nothing
        // and starts with null login info.
        setLoginInfo(null);
        instance = new UserSession(context);
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;

        if (loginInfo != null) {
            String token = loginInfo.getToken();
            // A blank token leaves the previously stored token in place, while saveLoginInfo below
            // writes an empty login JSON for it.
            if (!CommonUtils.isBlank(token)) {
                saveToken(token);
            }
        }

        saveLoginInfo(this.loginInfo);
    }
}
