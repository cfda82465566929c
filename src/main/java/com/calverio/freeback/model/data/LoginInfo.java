/*
 * Holds the token, the user id and the completion status. Only status can change after creation,
 * through setStatus, and isLogin derives the logged-in state from token and status together.
 */
package com.calverio.freeback.model.data;

import android.content.Context;

import com.calverio.lib.common.CommonUtils;

/**
 * The login the server returns and the session keeps as JSON. A non-blank status marks an account
 * whose info is not completed yet (CompleteInfoActivity clears it).
 */
public class LoginInfo {
    private String token;
    private String userId;
    private String status;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Logged in: a token is held and the account info is complete. Opens no screen.
     */
    public boolean isLogin(Context context) {
        // Example: with token "abc" and status null, the result is true. With status "1" it is
        // false, and with token "" it is false whatever the status is.
        return !CommonUtils.isBlank(token) && CommonUtils.isBlank(status);
    }
}
