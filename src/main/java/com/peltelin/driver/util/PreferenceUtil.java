/*
 * Writes small values into the app's private preference file, using AppHolder's application so
 * callers need no Context.
 */
package com.peltelin.driver.util;

import android.content.Context;

import com.peltelin.driver.app.AppHolder;

/** The app's small preferences (SharedPreferences "driver_prefs"). */
public final class PreferenceUtil {
    public static final String PREFS = "driver_prefs";

    private PreferenceUtil() {
    }

    /**
     * The value comes before the key here.
     */
    public static void saveBoolean(boolean value, String key) {
        // apply saves asynchronously, so this returns before the write reaches disk.
        AppHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
