/*
 * Describes one permission request. The Builder collects the permissions and the two optional
 * texts, and build hands them to the private constructor so that PermissionRequester can read
 * them.
 */
package com.calverio.lib.manager.permission;

/**
 * What to ask for, and the texts shown when the user has refused before (rationale) and after a
 * refusal (denied).
 */
public class PermissionRequest {

    private String[] permissions;
    private String rationaleMessage;
    private String deniedMessage;

    private PermissionRequest(Builder builder) {
        this.permissions = builder.permissions;
        this.rationaleMessage = builder.rationaleMessage;
        this.deniedMessage = builder.deniedMessage;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getRationaleMessage() {
        return rationaleMessage;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public static class Builder {
        /**
         * Defaults to an empty array, so a request built without setPermissions has nothing
         * missing and is reported granted at once.
         */
        private String[] permissions = new String[0];
        /**
         * Left null unless set; a null or empty text makes the requester skip the matching dialog.
         */
        private String rationaleMessage;
        private String deniedMessage;

        public Builder setPermissions(String... permissions) {
            // Keeps the varargs array itself, so a later change to the caller's array changes the
            // request too.
            this.permissions = permissions;
            return this;
        }

        public Builder setRationaleMessage(String rationaleMessage) {
            this.rationaleMessage = rationaleMessage;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
