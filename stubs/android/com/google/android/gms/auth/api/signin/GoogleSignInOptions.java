// Stand-in for play-services-auth (Google sign-in service, not available here): the sign-in options;
// an ID token / server auth code is handed out only when asked for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);

    final boolean idTokenRequested;
    final boolean serverAuthCodeRequested;

    private GoogleSignInOptions(boolean idTokenRequested, boolean serverAuthCodeRequested) {
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
    }

    public static final class Builder {
        private boolean idToken;
        private boolean serverAuthCode;

        public Builder(GoogleSignInOptions options) {
            idToken = options.idTokenRequested;
            serverAuthCode = options.serverAuthCodeRequested;
        }

        /**
         * Does nothing here, so no email scope is recorded; the library adds that scope.
         */
        public Builder requestEmail() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        /**
         * The server client id is ignored; the library keeps it as the ID token's audience.
         */
        public Builder requestIdToken(String serverClientId) {
            idToken = true;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            serverAuthCode = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idToken, serverAuthCode);
        }
    }
}
