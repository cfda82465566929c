// Stand-in part (the Google sign-in screen is not available here): the screen getSignInIntent opens;
// it returns at once, RESULT_OK for the local account or RESULT_CANCELED when none is set.
// Needs <activity android:name="com.google.android.gms.auth.api.signin.LocalSignInActivity"/> in the manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (getIntent() != null && getIntent().getExtras() != null) {
            data.putExtras(getIntent().getExtras());
        }
        setResult(LocalGoogleAccount.isSet() ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
