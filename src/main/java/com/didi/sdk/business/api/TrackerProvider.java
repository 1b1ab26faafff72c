/*
 * Hands out one shared Tracker that passes each event id and its attributes straight to OmegaSDK.
 */
package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/** The app's event tracker: events go to the tracking SDK ({@link OmegaSDK}). */
public final class TrackerProvider {
    private static final Tracker TRACKER = new Tracker();

    private TrackerProvider() {
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public static final class Tracker {
        /**
         * Package-private, so only code in this package can make another Tracker.
         */
        Tracker() {
        }

        public void trackEvent(String eventId, Map<String, Object> attrs) {
            OmegaSDK.trackEvent(eventId, attrs);
        }
    }
}
