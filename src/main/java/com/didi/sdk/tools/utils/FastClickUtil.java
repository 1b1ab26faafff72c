/*
 * One process-wide timestamp decides whether a click is too soon.
 */
package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/** Tells a click that follows the last accepted one too closely (a double tap). */
public final class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 500;
    /**
     * Starts one interval back so the first click is accepted.
     */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private FastClickUtil() {
    }

    /** True for a click within 500 ms after the last accepted click; otherwise the click is accepted. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long sinceLast = now - lastClickTime;
        // Accepted at 1000, a click at 1300 (gap 300) is blocked without moving the timestamp; one
        // at 1500 is accepted.
        if (sinceLast >= 0 && sinceLast < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
