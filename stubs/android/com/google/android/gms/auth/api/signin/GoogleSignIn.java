// Stand-in for play-services-auth (Google sign-in service, not available here): sign-in with the
// local test account (LocalGoogleAccount), returned as a completed Task from the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // The context is ignored and the account lives only in memory; the library restores it
        // from storage.
        return lastSignedInAccount;
    }

    /**
     * The local account, signed in; a failed Task (ApiException, CANCELED) when no local account is set.
     * A result without data asks for no ID token or auth code.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (!LocalGoogleAccount.isSet()) {
            // Fails with CommonStatusCodes.CANCELED; a cancelled library sign-in reports
            // GoogleSignInStatusCodes.SIGN_IN_CANCELLED.
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        boolean idToken = data != null && data.getBooleanExtra(GoogleSignInClient.EXTRA_ID_TOKEN, false);
        boolean authCode = data != null && data.getBooleanExtra(GoogleSignInClient.EXTRA_SERVER_AUTH_CODE, false);
        GoogleSignInAccount account = LocalGoogleAccount.signIn(idToken, authCode);
        lastSignedInAccount = account;
        return Tasks.forResult(account);
    }

    static void signOutLocal() {
        lastSignedInAccount = null;
    }
}
