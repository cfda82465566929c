// Stand-in part (the Facebook service is not available here): the local test account that the
// Facebook stand-ins sign in and describe. Tests set it with setUser / reset.
package com.facebook;

public final class LocalFacebookAccount {

    public static final String DEFAULT_ID = "fb-local-1";
    public static final String DEFAULT_NAME = "Local Tester";
    public static final String DEFAULT_EMAIL = "fb-local-1@example.com";

    private static String id = DEFAULT_ID;
    private static String name = DEFAULT_NAME;
    private static String email = DEFAULT_EMAIL;
    private static String pictureUrl = "";

    private LocalFacebookAccount() {
    }

    /**
     * The account the next logins hand out; a null id makes them cancelled. Ends the current
     * session (token and profile), as a sign-out would.
     */
    public static void setUser(String id, String name, String email, String pictureUrl) {
        LocalFacebookAccount.id = id;
        LocalFacebookAccount.name = name;
        LocalFacebookAccount.email = email;
        LocalFacebookAccount.pictureUrl = pictureUrl;
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** Back to the default account, signed out. */
    public static void reset() {
        setUser(DEFAULT_ID, DEFAULT_NAME, DEFAULT_EMAIL, "");
    }

    public static String getId() {
        return id;
    }

    public static String getName() {
        return name;
    }

    public static String getEmail() {
        return email;
    }

    public static String getPictureUrl() {
        return pictureUrl;
    }
}
