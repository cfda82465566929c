/*
 * Static entry points for language handling. They read and write the choice through
 * LanguageSettings and leave applying the locale to LocaleWrapper. The stored selection picks the
 * locale in getLocale, and the two save methods only update the in-memory locale used for
 * selection 0.
 */
package com.calverio.lib.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import lang.support.lib.core.wrapper.LocaleWrapper;

/**
 * 国际化工具类
 */
public class LanguageUtils {

    public static int getLanguageSelect(Context context) {
        LanguageSettings settings = LanguageSettings.getInstance(context);
        return settings.getLanguageSelect();
    }

    public static Locale getLocale(Context context) {

        // Selection 0 returns the locale held in memory by saveCurrentLocale or saveSystemLocale. 1
        // gives Locale.CHINA. Any other value, including the stored default 2, gives English.
        switch (getLanguageSelect(context)) {
            case 0:
                // 0：使用已保存的 Locale
                return getSavedLocale(context);
            case 1:
                return Locale.CHINA;
            default:
                return Locale.ENGLISH;
        }
    }

    public static Locale getSavedLocale(Context context) {
        return LanguageSettings.getInstance(context).getLocale();
    }

    public static void setLanguageSelect(Context context, int language) {
        LanguageSettings settings = LanguageSettings.getInstance(context);
        settings.setLanguageSelect(language);

        // The new selection is already committed when LocaleWrapper.applyLanguage runs.
        LocaleWrapper.applyLanguage(context);
    }

    public static void saveCurrentLocale(Context context) {

        LanguageSettings settings = LanguageSettings.getInstance(context);
        // Kept in memory only, so after a process restart selection 0 gives English until one of
        // the save methods runs again.
        settings.setLocale(LocaleWrapper.getCurrentLocale(context));
    }

    public static void saveSystemLocale(Context context, Configuration newConfig) {

        LanguageSettings settings = LanguageSettings.getInstance(context);
        // Takes the locale from the given configuration, such as one received after a system
        // language change.
        settings.setLocale(LocaleWrapper.getSystemLocale(newConfig));
    }
}
