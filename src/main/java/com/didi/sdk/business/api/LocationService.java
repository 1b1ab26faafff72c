/*
 * A singleton that, on every call, asks LocationManager for the last known fix of each enabled
 * provider and returns the newest one.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.peltelin.driver.app.AppHolder;

/** The device's location. */
public final class LocationService {
    private static final LocationService INSTANCE = new LocationService();

    private LocationService() {
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** The newest fix any provider has, or null. */
    @SuppressWarnings("MissingPermission")
    public Location getLastLocation() {
        LocationManager manager = (LocationManager) AppHolder.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location;
            // A provider the app lacks permission for throws SecurityException; that provider is
            // skipped instead of failing the whole lookup.
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            // Keeps the fix with the later time, so gps at 1000 and network at 2000 give the
            // network fix. With no enabled provider, or no fix at all, the result is null.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
