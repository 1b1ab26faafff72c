package com.peltelin.driver.app;

import android.app.Application;

/**
 * Holds the running Application, set by DriverApplication when it is created.
 */
public final class AppHolder {
    private static Application application;

    private AppHolder() {
    }

    public static Application getApplication() {
        return application;
    }

    static void setApplication(Application app) {
        application = app;
    }
}
