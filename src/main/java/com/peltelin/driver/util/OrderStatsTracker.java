/*
 * Sends tracking events through TrackApi after adding common fields: car level, current order
 * status and ID, and the app version code. Every overload funnels into the three-argument
 * trackEvent.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.DriverInfoApi;
import com.didi.sdk.business.api.TrackApi;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.order_serving.CurrentOrderManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单统计埋点工具类
 */
public final class OrderStatsTracker {

    private OrderStatsTracker() {
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        trackEvent(eventId, null, params);
    }

    public static void trackEvent(String eventId, String duration, Map<String, Object> params) {
        // A null map is swapped for a new HashMap; a caller's map is changed in place.
        if (params != null) {
            Map<String, Object> appended = appendCommonParams(params);
            TrackApi.getInstance().trackEvent(eventId, duration, appended);
        } else {
            Map<String, Object> appended = appendCommonParams(new HashMap<String, Object>());
            TrackApi.getInstance().trackEvent(eventId, duration, appended);
        }
    }

    /**
     * If getCurrentOrder throws, this returns an empty NOrderInfo instead; otherwise it returns
     * whatever getCurrentOrder gave, which may be null.
     */
    private static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo info = new NOrderInfo();
        try {
            info = CurrentOrderManager.getCurrentOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    private static Map<String, Object> appendCommonParams(Map<String, Object> params) {
        // A key is filled only when it is absent, so values the caller already put in take
        // precedence.
        if (!params.containsKey("car_level")) {
            params.put("car_level", DriverInfoApi.getInstance().getCarLevel());
        }
        if (!params.containsKey("order_status")) {
            // getCurrentOrderInfo is called again for each use, so the check and the read can see
            // different orders.
            Object status = getCurrentOrderInfo() != null
                    ? getCurrentOrderInfo().mStatus : "null";
            params.put("order_status", status);
        }
        // If the caller supplied either spelling, no order_id is added. When no order or ID
        // exists, the string "null" is stored.
        if (!params.containsKey("order_id") && !params.containsKey("orderid")) {
            Object orderId = getCurrentOrderInfo() != null && getCurrentOrderInfo().mOrderId != null
                    ? getCurrentOrderInfo().mOrderId : "null";
            params.put("order_id", orderId);
        }
        if (!params.containsKey("app_vcode")) {
            params.put("app_vcode", DriverApplication.getInstance().getAppVcode());
        }
        return params;
    }
}
