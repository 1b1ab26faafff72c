/*
 * A singleton that stores the interval and re-registers one no-op listener with the GPS provider
 * at that interval, so fixes keep arriving and the last known location stays current.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.peltelin.driver.app.AppHolder;

/** Keeps the device's location fresh at the interval the app asks for. */
public final class LocationRefreshService {
    private static final LocationRefreshService INSTANCE = new LocationRefreshService();
    private final LocationListener listener = location -> { };
    private long refreshInterval;

    private LocationRefreshService() {
    }

    public static LocationRefreshService getInstance() {
        return INSTANCE;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    @SuppressWarnings("MissingPermission")
    public void setRefreshInterval(long interval) {
        refreshInterval = interval;
        LocationManager manager = (LocationManager) AppHolder.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Removing the listener first keeps a single registration, so a second call replaces the
        // old interval instead of adding another request.
        manager.removeUpdates(listener);
        // interval is the minimum time between fixes in milliseconds, and 0f sets no minimum
        // distance; for example, 3000 asks for at most about one fix every 3 s. Updates are
        // delivered on the main looper.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, listener, Looper.getMainLooper());
    }
}
