/*
 * Process-wide store for two strings, a login-info JSON and a token, kept in one SharedPreferences
 * file. Setters write through commit, so the value is on storage before they return, and getters
 * read the current stored value each time.
 */
package com.calverio.lib.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps login info and token in the private "com.calverio.freeback" preferences; both reads return
 * "" when the key was never set.
 */
public class SessionManager {
    private static SessionManager instance;
    private SharedPreferences prefs;

    private SessionManager(Context context) {
        prefs = context.getSharedPreferences("com.calverio.freeback", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so only one instance is made; the first Context opens the preferences and later
     * Context arguments are ignored.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public String getLoginInfoJson() {
        if (prefs != null) {
            return prefs.getString("login_info","");
        }
        return "";
    }

    public String getToken() {
        if (prefs != null) {
            return prefs.getString("token","");
        }
        return "";
    }

    public void setLoginInfoJson(String loginInfo) {
        if (prefs != null) {
            // commit writes synchronously, unlike apply, so a getToken or getLoginInfoJson right
            // after sees the new value.
            prefs.edit().putString("login_info", loginInfo).commit();
        }
    }

    public void setToken(String token) {
        if (prefs != null) {
            prefs.edit().putString("token", token).commit();
        }
    }



}
