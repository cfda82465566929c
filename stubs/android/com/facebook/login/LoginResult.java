// Stand-in for the Facebook SDK (sign-in service, not available here): a successful login's result.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds only the token; the SDK's result also lists the granted and denied permissions.
 */
public final class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
