/*
 * Delegates to FastClickUtil, so both share one timestamp: a click accepted through either blocks
 * the other.
 */
package com.didi.sdk.tools.utils;

/** Blocks a click that comes within 500 ms of the last one allowed (the app's one click guard, FastClickUtil). */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static boolean isClickBlocked() {
        return FastClickUtil.isFastClick();
    }
}
