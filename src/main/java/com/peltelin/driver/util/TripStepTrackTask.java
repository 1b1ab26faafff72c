/*
 * A Runnable that sends the event hh_trip_step_sd to OmegaSDK, with page, slide ID and order ID as
 * parameters. The values are captured at construction, so whatever thread runs it reports those
 * values.
 */
package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

final class TripStepTrackTask implements Runnable {
    final String page;
    final String slideId;
    final String orderId;

    TripStepTrackTask(String page, String slideId, String orderId) {
        this.page = page;
        this.slideId = slideId;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", this.page);
        params.put("slide_id", this.slideId);
        params.put("order_id", this.orderId);
        OmegaSDK.trackEvent("hh_trip_step_sd", params);
    }
}
