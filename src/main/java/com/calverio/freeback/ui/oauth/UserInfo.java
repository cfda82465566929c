/*
 * Plain holder for the user fields that the Facebook and Google logins fill in, with provider set
 * to "facebook" or "google" by whichever built it.
 */
package com.calverio.freeback.ui.oauth;

/**
 * google,facebook 授权后返回,返回给业务层的用户信息
 */
public class UserInfo {
    private String id;
    private String name;
    private String email;
    private String pictureUrl;
    /**
     * Fields never set stay null. Facebook fills every text field and uses an empty string when a
     * value is missing.
     */
    private String provider;

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getProvider() {
        return provider;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
