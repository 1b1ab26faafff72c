package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.TrackedEvents;

import java.util.Map;

/**
 * Stand-in for the maker's tracking API (part of its Omega tracking SDK), which can't be had
 * here: records each event with its duration in TrackedEvents instead of sending it.
 */
public final class TrackApi {
    private static final TrackApi INSTANCE = new TrackApi();

    private TrackApi() {
    }

    public static TrackApi getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, String duration, Map<String, Object> params) {
        TrackedEvents.record(eventId, duration, params);
    }
}
