/*
 * Forwards an event and its parameters to TrackApi through one shared instance, always passing
 * null as the second argument.
 */
package com.didi.sdk.business.api;

import java.util.Map;

/** Tracks the app's events (a dialog button's click event) through the tracking API. */
public final class TrackEventService {
    private static final TrackEventService INSTANCE = new TrackEventService();

    private TrackEventService() {
    }

    public static TrackEventService getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        TrackApi.getInstance().trackEvent(eventId, null, params);
    }
}
