/*
 * Lazily created singleton whose init applies the saved server environment to the network client
 * again.
 */
package com.calverio.lib.core;

import com.calverio.lib.common.AppSettings;
import com.calverio.lib.config.EnvConfig;

/**
 * Sets up the library's modules at application start (BaseApplication.initSdks).
 */
public class ComponentManager {

    private static ComponentManager instance;

    public static synchronized ComponentManager getInstance() {
        if (instance == null) {
            instance = new ComponentManager();
        }
        return instance;
    }

    /**
     * Applies the stored server environment, so a switch made in the settings holds after restart.
     */
    public void init() {
        // Passes the stored value through setEnvironment, which stores it again unchanged and sets
        // RetrofitClient's base URL.
        EnvConfig.getInstance().setEnvironment(AppSettings.getInstance().getEnvironment());
    }
}
