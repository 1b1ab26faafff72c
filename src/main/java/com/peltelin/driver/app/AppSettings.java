/*
 * Reads the app's settings from one private SharedPreferences file, each key falling back to a
 * default when unset. Every read goes through prefs(), which reaches the file through AppHolder's
 * Application.
 */
package com.peltelin.driver.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.foundation.push.PushConstants;

/**
 * The app's settings: the driver API's address (key {@code api_url}, as DriverConstants names it),
 * the push server's ({@code push_ip}, {@code push_port}) and the signed-in driver's uid and car
 * level, and the app's business type ({@code biz_type}, an int). A run or test points the app
 * at its servers here.
 */
public final class AppSettings {
    public static final String PREFS = "driver_settings";
    public static final String KEY_API_URL = "api_url";
    public static final String KEY_UID = "uid";
    public static final String KEY_PUSH_IP = "push_ip";
    public static final String KEY_PUSH_PORT = "push_port";
    public static final String KEY_CAR_LEVEL = "car_level";
    public static final String KEY_BIZ_TYPE = "biz_type";
    static final String DEFAULT_API_URL = "https://api.driverplatform.example/biz-api/v1/driver/";

    private AppSettings() {
    }

    /**
     * Needs AppHolder's application, which is set in DriverApplication.onCreate; a call made
     * before that fails.
     */
    public static SharedPreferences prefs() {
        return AppHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The driver API's base URL, ending in a slash. */
    public static String getApiUrl() {
        // The default is used only while no api_url is stored; a stored value is returned exactly
        // as it is.
        return prefs().getString(KEY_API_URL, DEFAULT_API_URL);
    }

    public static String getPushIp() {
        // Push host and port fall back to PushConstants' defaults.
        return prefs().getString(KEY_PUSH_IP, PushConstants.DEFAULT_PUSH_HOST);
    }

    public static int getPushPort() {
        return prefs().getInt(KEY_PUSH_PORT, PushConstants.DEFAULT_PUSH_PORT);
    }

    public static String getUid() {
        // An empty string, not null, stands for "no signed-in driver"; car level follows the same
        // rule.
        return prefs().getString(KEY_UID, "");
    }

    public static String getCarLevel() {
        return prefs().getString(KEY_CAR_LEVEL, "");
    }
}
