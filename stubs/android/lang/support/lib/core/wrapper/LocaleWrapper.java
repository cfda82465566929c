// Stand-in for the locale-wrapper library the app was built with (not served here): gives contexts,
// resources and activities the Locale that the app's provider chooses.
package lang.support.lib.core.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

public final class LocaleWrapper {

    /** Chooses the Locale a context should use. */
    public interface LocaleProvider {
        Locale getLocale(Context context);
    }

    private static LocaleProvider localeProvider;
    private static Application registeredApplication;

    private LocaleWrapper() {
    }

    public static void setLocaleProvider(LocaleProvider provider) {
        localeProvider = provider;
    }

    /** Applies the provided Locale to the application now and to each activity as it is created. */
    public static void init(Application application) {
        if (registeredApplication != application) {
            registeredApplication = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    applyLanguage(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        applyLanguage(application);
    }

    /** A context whose Configuration carries the provided Locale; the context itself while no provider is set. */
    public static Context wrap(Context context) {
        Locale locale = providedLocale(context);
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /** Updates the configuration of the context's resources, and of the application's, to the provided Locale. */
    public static void applyLanguage(Context context) {
        Locale locale = providedLocale(context);
        if (locale == null) {
            return;
        }
        updateResources(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext.getResources() != context.getResources()) {
            updateResources(appContext.getResources(), locale);
        }
    }

    /** The Locale in force for the context's resources. */
    public static Locale getCurrentLocale(Context context) {
        return getSystemLocale(context.getResources().getConfiguration());
    }

    /** The first Locale of the configuration (the system's, for a configuration the system hands over). */
    public static Locale getSystemLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    private static Locale providedLocale(Context context) {
        LocaleProvider provider = localeProvider;
        return provider == null ? null : provider.getLocale(context);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
