/*
 * An eager singleton that reads the app label through the Application held by AppHolder.
 */
package com.didi.sdk.business.api;

import android.app.Application;

import com.peltelin.driver.app.AppHolder;

/** Facts about the running app. */
public final class AppInfoApi {
    private static final AppInfoApi INSTANCE = new AppInfoApi();

    private AppInfoApi() {
    }

    public static AppInfoApi getInstance() {
        return INSTANCE;
    }

    /** The app's label, as the launcher shows it. */
    public String getAppName() {
        // loadLabel falls back to the package name when no label is set, and toString turns the
        // returned CharSequence into a String.
        Application app = AppHolder.getApplication();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }
}
