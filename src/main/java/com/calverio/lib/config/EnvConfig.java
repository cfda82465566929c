/*
 * Keeps the stored environment and RetrofitClient's base URL in step: setEnvironment saves the
 * choice first, then points the client at the URL that getBaseUrl picks for it.
 */
package com.calverio.lib.config;

import com.calverio.lib.common.AppSettings;
import com.calverio.lib.net.RetrofitClient;

/**
 * Server environment: 0 test, 1 production. The choice is stored as "basics"
 * (AppSettings.getEnvironment) and applied to RetrofitClient's base URL. The test server runs on this
 * machine, on the port given by the system property "freeback.test.port" (8080 by default).
 */
public class EnvConfig {

    public static final int ENV_TEST = 0;
    public static final int ENV_PRODUCTION = 1;

    private static EnvConfig instance;

    /**
     * The base URL RetrofitClient starts with.
     */
    private final String productionUrl = RetrofitClient.getInstance().getBaseUrl();

    public static synchronized EnvConfig getInstance() {
        if (instance == null) {
            instance = new EnvConfig();
        }
        return instance;
    }

    public void setEnvironment(int environment) {
        AppSettings.getInstance().setEnvironment(environment);
        RetrofitClient.getInstance().setBaseUrl(getBaseUrl(environment));
    }

    public String getBaseUrl(int environment) {
        if (environment == ENV_TEST) {
            // The port property is read on every call, so a port set after the singleton exists
            // still applies; any environment other than ENV_TEST, such as 1 or 5, gives
            // production.
            return "http://localhost:" + System.getProperty("freeback.test.port", "8080");
        }
        return productionUrl;
    }
}
