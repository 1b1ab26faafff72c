package com.didichuxing.omega.sdk.init;

import com.didichuxing.omega.sdk.TrackedEvents;

import java.util.Map;

/**
 * Stand-in for the maker's Omega tracking SDK, which can't be had here: records each event in
 * TrackedEvents instead of sending it.
 */
public final class OmegaSDK {
    private OmegaSDK() {
    }

    /** Tracks eventId with its params (which may be null). */
    public static void trackEvent(String eventId, Map<String, Object> params) {
        TrackedEvents.record(eventId, null, params);
    }
}
