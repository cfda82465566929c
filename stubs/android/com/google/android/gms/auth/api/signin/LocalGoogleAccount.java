// Stand-in part (the Google sign-in service is not available here): the local test account the
// Google sign-in stand-ins hand out. Tests set it with setUser / reset.
package com.google.android.gms.auth.api.signin;

public final class LocalGoogleAccount {

    public static final String DEFAULT_ID = "google-local-1";
    public static final String DEFAULT_NAME = "Local Tester";
    public static final String DEFAULT_EMAIL = "google-local-1@example.com";

    private static String id = DEFAULT_ID;
    private static String name = DEFAULT_NAME;
    private static String email = DEFAULT_EMAIL;
    private static String photoUrl;

    private LocalGoogleAccount() {
    }

    /**
     * The account the next sign-ins hand out; a null id makes the sign-in screen return
     * RESULT_CANCELED. Signs the last account out (getLastSignedInAccount gives null again).
     */
    public static void setUser(String id, String name, String email, String photoUrl) {
        LocalGoogleAccount.id = id;
        LocalGoogleAccount.name = name;
        LocalGoogleAccount.email = email;
        LocalGoogleAccount.photoUrl = photoUrl;
        GoogleSignIn.signOutLocal();
    }

    /** Back to the default account, signed out. */
    public static void reset() {
        setUser(DEFAULT_ID, DEFAULT_NAME, DEFAULT_EMAIL, null);
    }

    static boolean isSet() {
        return id != null;
    }

    static GoogleSignInAccount signIn(boolean idTokenRequested, boolean serverAuthCodeRequested) {
        return new GoogleSignInAccount(id, name, email, photoUrl,
                idTokenRequested ? "local-id-token-" + id : null,
                serverAuthCodeRequested ? "local-auth-code-" + id : null);
    }
}
