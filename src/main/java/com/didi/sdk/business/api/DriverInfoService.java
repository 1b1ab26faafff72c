/*
 * An eager singleton that reads the driver's uid, car level and phone number from AppSettings on
 * every call, so the getters always reflect the current settings.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;

import com.peltelin.driver.app.AppSettings;

/** The signed-in driver, as the app's settings name it. */
public final class DriverInfoService implements DriverInfoApi {
    private static final DriverInfoService INSTANCE = new DriverInfoService();

    private DriverInfoService() {
    }

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return AppSettings.getUid();
    }

    /** The driver's car level, as the app's settings name it. */
    @Override
    public String getCarLevel() {
        return AppSettings.getCarLevel();
    }

    /**
     * Returns the same value as getUid.
     */
    public String getUserId() {
        return getUid();
    }

    /** The driver's phone number (setting {@code phone}), or null. */
    public String getUserPhone() {
        return AppSettings.prefs().getString("phone", null);
    }

    public AccessState getAccessState() {
        // TextUtils.isEmpty treats null and "" alike, so a driver without a stored uid is never
        // accessible. Each call makes a new snapshot that later settings changes do not alter.
        return new AccessState(!TextUtils.isEmpty(getUid()));
    }

    /** Whether the driver may use the driver services, such as reporting the location. */
    public static final class AccessState {
        private final boolean accessible;

        /**
         * The constructor is package-private, so only code in this package creates states.
         */
        AccessState(boolean accessible) {
            this.accessible = accessible;
        }

        public boolean isAccessible() {
            return accessible;
        }
    }
}
