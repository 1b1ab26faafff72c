/*
 * Sends analytics events through OmegaSDK, first merging order details read from PayParamsHolder
 * into the event's parameter map.
 */
package com.kf.universal.base.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.base.params.PayParamsHolder;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    public static void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    // Adds the current order's parameters to the event when they are available.
    public static void trackEvent(String eventName, Map<String, Object> params) {
        UniversalPayParams extras = PayParamsHolder.getPayParams();
        if (extras != null) {
            if (params == null) {
                // With no order params the map is passed on as given, so OmegaSDK may receive
                // null.
                params = new HashMap<>();
            }
            // These puts write into the caller's map and override any values it set under the same
            // keys.
            params.put(TrackConstants.ParamKeys.BUSINESS_ID, extras.bid);
            params.put(TrackConstants.ParamKeys.ORDER_ID, extras.oid);
            params.put(TrackConstants.ParamKeys.ORDER_STATUS, extras.orderStatus);
            params.put(TrackConstants.ParamKeys.CARLEVEL, extras.carLevel);
            // Prepay orders always report source 1; for example, isPrepay true with source 3 still
            // sends 1.
            params.put(TrackConstants.ParamKeys.SOURCE, extras.isPrepay ? 1 : extras.source);
        }
        OmegaSDK.trackEvent(eventName, params);
    }
}
