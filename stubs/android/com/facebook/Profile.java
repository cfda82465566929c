// Stand-in for the Facebook SDK (sign-in service, not available here): the signed-in user's profile.
package com.facebook;

public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * Only sets the field; the SDK also caches and broadcasts the profile.
     */
    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
