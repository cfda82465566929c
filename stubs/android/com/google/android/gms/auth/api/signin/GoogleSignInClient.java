// Stand-in for play-services-auth (Google sign-in service, not available here): the client whose
// sign-in intent opens the local sign-in screen (LocalSignInActivity).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/**
 * Only getSignInIntent exists; the library's client also has signOut, silentSignIn and
 * revokeAccess.
 */
public final class GoogleSignInClient {

    static final String EXTRA_ID_TOKEN = "local_sign_in_id_token";
    static final String EXTRA_SERVER_AUTH_CODE = "local_sign_in_server_auth_code";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(context, LocalSignInActivity.class);
        intent.putExtra(EXTRA_ID_TOKEN, options.idTokenRequested);
        intent.putExtra(EXTRA_SERVER_AUTH_CODE, options.serverAuthCodeRequested);
        return intent;
    }
}
