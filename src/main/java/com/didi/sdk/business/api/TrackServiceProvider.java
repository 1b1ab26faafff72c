/*
 * Only namespaces the TrackCallback interface; the private constructor keeps the holder from being
 * instantiated.
 */
package com.didi.sdk.business.api;

/** Tracking callbacks a screen hands to its parts. */
public final class TrackServiceProvider {
    private TrackServiceProvider() {
    }

    /** Tracks one on/off value under its key. */
    public interface TrackCallback {
        void track(String key, boolean value);
    }
}
