/*
 * Abstract application base that sets up locale handling and app-wide modules. attachBaseContext
 * records the locale and wraps the context with LocaleWrapper. onCreate runs initModules, initSdks
 * and LocaleWrapper setup only in the main process, but initializes analytics in every process.
 * Configuration changes store the new system locale and reapply the language.
 */
package com.calverio.lib.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import lang.support.lib.core.wrapper.LocaleWrapper;
import com.calverio.lib.analytics.AnalyticsTracker;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.MiscUtils;
import com.calverio.lib.core.ComponentManager;
import com.calverio.lib.locale.LanguageUtils;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Set only in the main process during onCreate, so it is null before then and in every other
     * process.
     */
    private static Context appContext;

    protected abstract void initModules();

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The current locale is saved before wrapping, so selection 0 wraps with it.
        LanguageUtils.saveCurrentLocale(base);
        base =  LocaleWrapper.wrap(base);

        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Compares the package name with the current process name, so the setup inside runs only
        // in the main process.
        if (getPackageName().equals(MiscUtils.getProcessName(getApplicationContext()))) {
            appContext = getApplicationContext();
            initModules();
            initSdks();
            // The provider is set before init, so LocaleWrapper reads locales from LanguageUtils
            // from the start.
            LocaleWrapper.setLocaleProvider(context->(LanguageUtils.getLocale(context)));
            LocaleWrapper.init(this);
        }
        // Outside the process check, so AnalyticsTracker is ready in every process.
        AnalyticsTracker.getInstance().init(this);
    }

    public void initSdks() {
        AppSettings.getInstance().setContext(getApplicationContext());

        /*初始化模块*/

        ComponentManager.getInstance().init();


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The system locale is saved first so that applyLanguage sees the updated value.
        LanguageUtils.saveSystemLocale(getApplicationContext(), newConfig);
        LocaleWrapper.applyLanguage(getApplicationContext());
    }


}
