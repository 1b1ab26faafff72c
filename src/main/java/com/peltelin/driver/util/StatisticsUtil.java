package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Collections;

/** Tracks the driver's taps on the app's pages. */
public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void track(String page, String content) {
        OmegaSDK.trackEvent(page, Collections.singletonMap("content", content));
    }
}
