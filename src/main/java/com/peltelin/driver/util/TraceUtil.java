package com.peltelin.driver.util;

import com.didi.sdk.business.api.LogService;

/** Traces of the home page's entries. */
public final class TraceUtil {
    private TraceUtil() {
    }

    public static void traceRewardListAllClick() {
        LogService.getInstance().log("trace reward_list_all_click");
    }
}
