package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

/** Tracks the passenger views of the order in service. */
public final class PsgTrackUtils {
    private PsgTrackUtils() {
    }

    public static void trackSerialViewShow() {
        OmegaSDK.trackEvent("hh_serial_view_sw", null);
    }

    public static void trackSubTravelDetailClick() {
        OmegaSDK.trackEvent("hh_sub_travel_detail_ck", null);
    }
}
