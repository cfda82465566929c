/*
 * Process-wide facade over LanguageSettings, which keeps the environment, nation, invite,
 * per-version and gt_show flags in SharedPreferences. Each getter and setter first makes sure a
 * Context is present, then forwards to the LanguageSettings singleton. The Context comes from
 * setContext or, failing that, from BaseApplication.getAppContext on first use.
 */
package com.calverio.lib.common;

import android.content.Context;

import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.locale.LanguageSettings;
import com.calverio.lib.entity.CountryEnum;

/**
 * App设置管理
 */
public class AppSettings {

    private static AppSettings instance;

    /**
     * Used only to obtain the LanguageSettings singleton. Once that singleton exists, it ignores
     * any later context, so changing this field afterwards does not change which preferences are
     * read.
     */
    private Context context;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public int getEnvironment() {
        ensureContext();
        return LanguageSettings.getInstance(context).getEnvironment();
    }

    public CountryEnum getNation() {
        ensureContext();
        return LanguageSettings.getInstance(context).getNation();
    }

    public String getCountryCode() {
        CountryEnum nation = getNation();
        // Null when no nation resolves, so callers must handle a missing code.
        return nation != null ? nation.getCode() : null;
    }

    public String getCountrySymbol() {
        CountryEnum nation = getNation();
        // Falls back to "RM" when no nation resolves, unlike getCountryCode, which returns null.
        return nation != null ? nation.getSymbol() : "RM";
    }

    public boolean isInviteEnabled() {
        ensureContext();
        return LanguageSettings.getInstance(context).isInviteEnabled();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 读取版本标记（默认为 true）
     */
    public boolean isVersionChecked(String version) {
        // Returns true until markVersionChecked is called with the same string. For example,
        // version "2.1" reads the key "ver2.1", which defaults to true and reads false after
        // marking.
        ensureContext();
        return LanguageSettings.getInstance(context).isVersionChecked(version);
    }

    /**
     * 与 isVersionChecked 相同
     */
    public boolean hasVersionChecked(String version) {
        ensureContext();
        return LanguageSettings.getInstance(context).isVersionChecked(version);
    }

    public boolean isGtShown() {
        ensureContext();
        return LanguageSettings.getInstance(context).isGtShown();
    }

    public void setEnvironment(int environment) {
        ensureContext();
        LanguageSettings.getInstance(context).setEnvironment(environment);
    }

    public void setNation(CountryEnum countryEnum) {
        ensureContext();
        // Stores the enum's id, and getNation maps it back through CountryEnum.get4Id, so a saved
        // id must keep meaning the same nation.
        LanguageSettings.getInstance(context).setNation(countryEnum.getId());
    }

    /**
     * 将版本标记置为 false
     */
    public void markVersionChecked(String version) {
        ensureContext();
        LanguageSettings.getInstance(context).markVersionChecked(version);
    }

    /**
     * 与 markVersionChecked 相同
     */
    public void markVersionDone(String version) {
        ensureContext();
        LanguageSettings.getInstance(context).markVersionChecked(version);
    }

    public void setGtShow(boolean show) {
        ensureContext();
        LanguageSettings.getInstance(context).setGtShow(show);
    }

    public void setInviteEnabled(boolean isInviteEnabled) {
        ensureContext();
        LanguageSettings.getInstance(context).setInviteEnabled(isInviteEnabled);
    }

    /**
     * The lazy fallback lets callers skip setContext. It relies on BaseApplication.getAppContext
     * returning a usable context at the time of the first settings call.
     */
    private void ensureContext() {
        if (context == null) {
            context = BaseApplication.getAppContext();
        }
    }
}
