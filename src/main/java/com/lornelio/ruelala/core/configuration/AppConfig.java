package com.lornelio.ruelala.core.configuration;

/**
 * Process-wide settings of the running app. The application sets the development flag at start
 * (from its package name); until then it reads false, as in a release build.
 */
public class AppConfig {

    private static AppConfig instance;

    private volatile boolean developmentApp;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * True for development builds, which unlock the developer settings, verbose logging and the
     * developer API hosts.
     */
    public boolean isDevelopmentApp() {
        return developmentApp;
    }

    public void setDevelopmentApp(boolean developmentApp) {
        this.developmentApp = developmentApp;
    }
}
