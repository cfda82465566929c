/*
 * Lists messaging and social platforms. Each has an int key from 1 to 8, a string value that holds
 * an app package name, and a string resource id returned by getNameResId. There is no lookup by
 * key here, so callers have to scan values() themselves.
 */
package com.calverio.freeback.model.enums;

import com.calverio.freeback.R;

public enum PlatformType {

    TYPE_FACEBOOK(1, "com.facebook.orca", R.string.during_the_transaction),

    TYPE_GOOGLE(2, "", R.string.after_successful_transaction),

    TYPE_INS(3, "com.instagram.android", R.string.after_the_transaction_failed),

    TYPE_WECHAT(4, "com.tencent.mm", R.string.look_for_reason_of_failure),

    TYPE_WHATSAPP(5, "com.whatsapp", R.string.configure_available_psd_account),

    /**
     * This value is not a single package name like the others: splitting it on ';' yields a
     * package and an activity class.
     */
    TYPE_LINE(6, "jp.naver.line.android;jp.naver.line.android.activity.selectchat.SelectChatActivity", R.string.unbind_psw_warehouse),

    TYPE_TELEGRAM(7, "org.telegram.messenger", R.string.view_video),

    TYPE_TWITTER(8, "com.instagram.android", R.string.before_the_transaction);

    private int key;
    private String value;
    private int nameResId;

    PlatformType(int key, String value, int nameResId) {
        this.key = key;
        this.value = value;
        this.nameResId = nameResId;
    }

    public int getKey() {
        return key;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Setters change the shared constant for the whole app; nameResId has no setter.
     */
    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
