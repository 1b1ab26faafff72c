package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/** Blocks a click that comes within 500 ms of the last one allowed. */
public final class ClickGuard {
    private static final long INTERVAL_MS = 500;
    private static long lastClick = -INTERVAL_MS;

    private ClickGuard() {
    }

    public static synchronized boolean isClickBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClick && now - lastClick < INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
