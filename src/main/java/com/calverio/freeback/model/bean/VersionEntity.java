/*
 * App version details returned by getAppVersion: a numeric code, a display name, release text, a
 * download location and a mustFlag. Nothing here compares versions or acts on the flag; it only
 * carries the values.
 */
package com.calverio.freeback.model.bean;

public class VersionEntity {

    /**
     * Kept apart from versionName so the numeric code and the display text can change
     * independently.
     */
    private int versionCode;
    private String versionName;
    private String versionContent;
    private String downloadUrl;
    /**
     * Read through isMustFlag, the boolean getter form, not getMustFlag; it defaults to false
     * until set.
     */
    private boolean mustFlag;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isMustFlag() {
        return mustFlag;
    }
    
    // 设置方法
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
    
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }
    
    public void setMustFlag(boolean mustFlag) {
        this.mustFlag = mustFlag;
    }
}
