package com.peltelin.driver.util;

import com.didi.sdk.business.api.LogService;

/** Tracks the driver's taps on the app's pages. */
public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void track(String page, String content) {
        LogService.getInstance().log("track " + page + ": " + content);
    }
}
