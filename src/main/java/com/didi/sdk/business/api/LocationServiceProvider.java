/*
 * A singleton that passes the city id lookup to LocationFlavor.updateCityId, which receives the
 * callback itself.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.location.LocationFlavor;

/** Looks up the city the driver is in. */
public final class LocationServiceProvider {
    private static final LocationServiceProvider INSTANCE = new LocationServiceProvider();

    private LocationServiceProvider() {
    }

    public static LocationServiceProvider getInstance() {
        return INSTANCE;
    }

    public void getCityId(GetCityIdCallback callback) {
        LocationFlavor.updateCityId(callback);
    }

    /**
     * Receives the city id as a String on success, or a failure call that carries no detail.
     */
    public interface GetCityIdCallback {
        void onSucceedInGetCityId(String cityId);

        void onFailedToGetCityId();
    }
}
