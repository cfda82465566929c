/*
 * Holds the language choice, environment, nation, invite, per-version and gt_show flags in a
 * private SharedPreferences file named language_setting. It also keeps a Locale in memory only.
 * One lazily created instance serves the process, and the getters return fixed defaults for keys
 * that were never written.
 */
package com.calverio.lib.locale;

import android.content.Context;
import android.content.SharedPreferences;

import com.calverio.lib.entity.CountryEnum;

import java.util.Locale;

/**
 * 语言设置
 */
public class LanguageSettings {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LanguageSettings instance;

    private final SharedPreferences preferences;

    /**
     * Not persisted, so it is English at every process start until setLocale runs.
     */
    private Locale locale = Locale.ENGLISH;

    public LanguageSettings(Context context) {
        preferences = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static LanguageSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageSettings.class) {
                if (instance == null) {
                    instance = new LanguageSettings(context);
                }
            }
        }
        return instance;
    }

    public int getEnvironment() {
        // Returns the stored value, or 1 when it was never set; the 0 branch applies only when
        // there are no preferences.
        return preferences != null ? preferences.getInt("basics", 1) : 0;
    }

    public boolean isInviteEnabled() {
        return preferences != null ? preferences.getBoolean("setting_invite", true) : true;
    }

    /**
     * The nation id defaults to 0 and is mapped through CountryEnum.get4Id.
     */
    public CountryEnum getNation() {
        return preferences != null ?
                CountryEnum.get4Id(preferences.getInt("setting_nation", 0)) : null;
    }

    public int getLanguageSelect() {
        return preferences.getInt("language_select", 2);
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isVersionChecked(String version) {
        // The key is "ver" plus the version, e.g. "ver3.0"; it reads true until markVersionChecked
        // writes false for it.
        return preferences != null ? preferences.getBoolean("ver" + version, true) : true;
    }

    public boolean isGtShown() {
        return preferences != null ? preferences.getBoolean("gt_show", true) : true;
    }

    public void setLanguageSelect(int language) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("language_select", language);
        // commit writes synchronously on the calling thread, and its success result is ignored, as
        // in the other setters.
        editor.commit();
    }

    public void setEnvironment(int environment) {
        if (preferences != null) {
            preferences.edit().putInt("basics", environment).commit();
        }
    }

    public void markVersionChecked(String version) {
        if (preferences != null) {
            preferences.edit().putBoolean("ver" + version, false).commit();
        }
    }

    public void setGtShow(boolean show) {
        if (preferences != null) {
            preferences.edit().putBoolean("gt_show", show).commit();
        }
    }

    public void setInviteEnabled(boolean isInviteEnabled) {
        if (preferences != null) {
            preferences.edit().putBoolean("setting_invite", isInviteEnabled).commit();
        }
    }

    public void setNation(int value) {
        if (preferences != null) {
            preferences.edit().putInt("setting_nation", value).commit();
        }
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
