package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

/** Traces of the home page's entries. */
public final class TraceUtil {
    private TraceUtil() {
    }

    public static void traceRewardListAllClick() {
        OmegaSDK.trackEvent("reward_list_all_click", null);
    }
}
