/*
 * Process-wide singleton that gathers first-occurrence times, coordinates and codes for map
 * start-up stages into one map, then sends them as a single analytics event named
 * map_element_show_time. Each record method writes only while its guard key is absent, so the
 * first call wins and later ones are ignored until reset clears the map. recordAnnotationUpdate
 * calls report every time; report fills missing stage times with -1 and sends at most one event
 * per reset cycle. Every instance method synchronizes on the singleton, so callers on different
 * threads share one consistent map.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapTimingRecorder {

    /**
     * These strings are both the keys in timings and the attribute names of the reported event.
     */
    public static final String pinResponseTime = "pin_response_time";
    public static final String mapShowTime = "map_show_time";
    public static final String appLaunchTime = "app_launch_time";
    public static final String mainactivityOnstartTime = "mainactivity_onstart_time";
    public static final String splashStartTime = "splash_start_time";
    public static final String bubbleEtaShowContent = "bubble_eta_show_content";
    public static final String productId = "productid";
    public static final String annotationUpdateLat = "annotation_update_lat";
    public static final String pinRequestTime = "pin_request_time";
    public static final String locFirstErrTime = "loc_first_err_time";
    public static final String hot = "hot";
    public static final String mapCreateTime = "map_create_time";
    public static final String pinResponseState = "pin_response_state";
    public static final String mainActivityCreateTime = "mainactivity_create_time";
    public static final String pinResultLng3 = "pin_result_lng3";
    public static final String locationpoiResponseTime = "locationpoi_response_time";
    public static final String mapviewAdjustCount = "mapview_adjust_count";
    public static final String addProductIdTime = "add_productid_time";
    public static final String annotationUpdateTime = "annotation_update_time";
    public static final String locFirstErrCode = "loc_first_err_code";
    public static final String pinResultLat2 = "pin_result_lat2";
    public static final String cold = "cold";
    public static final String locationpoiResponseCode = "locationpoi_response_code";
    public static final String mapInitializeTime = "map_initialize_time";
    public static final String pinResultLng2 = "pin_result_lng2";
    public static final String bubbleShowTime = "bubble_show_time";
    public static final String appLaunchType = "app_launch_type";
    public static final String locStartTime = "loc_start_time";
    public static final String internalMapInitializedTime = "internal_map_initialized_time";
    public static final String pinResponseLng = "pin_response_lng";
    public static final String locationpoiRequestTime = "locationpoi_request_time";
    public static final String locFirstCallbackTime = "loc_first_callback_time";
    public static final String pinRequestLng = "pin_request_lng";
    public static final String annotationUpdateLng = "annotation_update_lng";
    public static final String locFirstShowTime = "loc_first_show_time";
    public static final String mapVendor = "map_vendor";
    public static final String mapfragmentCreateTime = "mapfragment_create_time";
    public static final String pinRequestLat = "pin_request_lat";
    public static final String locFirstShowLng = "loc_first_show_lng";
    public static final String bubbleEtaShowTime = "bubble_eta_show_time";
    public static final String locFirstShowLat = "loc_first_show_lat";
    public static final String mapviewAdjustEndTime = "mapview_adjust_end_time";
    public static final String pinResultLng1 = "pin_result_lng1";
    public static final String pinResultLat1 = "pin_result_lat1";
    public static final String pinResponseLat = "pin_response_lat";
    public static final String pinResultLat3 = "pin_result_lat3";

    /**
     * Created lazily by getInstance, whose class-level lock keeps two threads from building
     * separate instances.
     */
    private static MapTimingRecorder instance;
    /**
     * Set true once the event is sent; only reset sets it back to false, which permits another
     * report.
     */
    private boolean reported;
    /**
     * Holds mixed value types: Long clock times, Integer codes and -1 defaults, Double coordinates
     * and the launch-type String.
     */
    private Map<String, Object> timings;

    private MapTimingRecorder() {
        reported = false;
        timings = new HashMap<>();
    }

    public static synchronized MapTimingRecorder getInstance() {
        if (instance == null) {
            instance = new MapTimingRecorder();
        }
        return instance;
    }

    /**
     * The clock is read and logged on every call, but only the first value per flag is kept. For
     * example, recordTime("map_show_time") at 1000 and again at 1500 logs both, while the map
     * keeps 1000.
     */
    public synchronized void recordTime(final String flag) {
        long time = System.currentTimeMillis();
        TrackLogger.log("Track", "%s=%s", flag, time);
        if (!timings.containsKey(flag)) {
            timings.put(flag, time);
        }
    }

    public synchronized void checkInitialized() {
        if (timings == null) {
            return;
        }
    }

    /**
     * The guard key is appLaunchType, so a null type leaves the guard empty and a later call
     * overwrites both the type and the time.
     */
    public synchronized void recordAppLaunch(String type) {
        if(timings.get(appLaunchType) == null) {
            timings.put(appLaunchType, type);
            timings.put(appLaunchTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapCreate() {
        if(timings.get(mapCreateTime) == null) {
            timings.put(mapCreateTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if(timings.get(mapInitializeTime) == null) {
            timings.put(mapInitializeTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (timings.get(mapShowTime) == null) {
            timings.put(mapShowTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapVendor(int type)
    {
        if(timings.get(mapVendor) == null)
        {
            timings.put(mapVendor, type);
        }
    }


    /**
     * Only the longitude key is checked, so all three values are written together on the first
     * call and never partially.
     */
    public synchronized void recordLocFirstShow(double longitude, double latitude) {
        if (timings.get(locFirstShowLng) == null) {
            timings.put(locFirstShowLng, longitude);
            timings.put(locFirstShowLat, latitude);
            timings.put(locFirstShowTime, System.currentTimeMillis());
        }
    }

    /**
     * The time comes from the caller instead of the clock, so the moment a request was sent can be
     * recorded after the fact.
     */
    public synchronized void recordPinRequest(double longitude, double latitude, long time) {
        if (timings.get(pinRequestLng) == null) {
            timings.put(pinRequestLng, longitude);
            timings.put(pinRequestLat, latitude);
            timings.put(pinRequestTime, time);
        }
    }

    public synchronized void recordPinResponse(double longitude, double latitude, int state, long time) {
        if (timings.get(pinResponseLng) == null) {
            timings.put(pinResponseLng, longitude);
            timings.put(pinResponseLat, latitude);
            timings.put(pinResponseState, state);
            timings.put(pinResponseTime, time);
        }
    }

    /**
     * Unlike most methods here, the guard is the latitude key; latitude and longitude are still
     * written as a pair.
     */
    public synchronized void recordPinResult1(double longitude, double latitude) {
        if (timings.get(pinResultLat1) == null) {
            timings.put(pinResultLat1, latitude);
            timings.put(pinResultLng1, longitude);
        }
    }

    public synchronized void recordPinResult2(double longitude, double latitude) {
        if (timings.get(pinResultLat2) == null) {
            timings.put(pinResultLat2, latitude);
            timings.put(pinResultLng2, longitude);
        }
    }

    public synchronized void recordPinResult3(double longitude, double latitude) {
        if (timings.get(pinResultLat3) == null) {
            timings.put(pinResultLat3, latitude);
            timings.put(pinResultLng3, longitude);
        }
    }

    /**
     * report runs on every call, not only the first. After the first report it only re-applies
     * defaults, because reported is already true.
     */
    public synchronized void recordAnnotationUpdate(double longitude, double latitude, long time) {
        if (timings.get(annotationUpdateLng) == null) {
            timings.put(annotationUpdateLng, longitude);
            timings.put(annotationUpdateLat, latitude);
            timings.put(annotationUpdateTime, time);
        }
        report();
    }

    /**
     * The parameter shadows the static key constant productId, so this.productId is needed to
     * reach the key; the bare name is the int argument.
     */
    public synchronized void recordProductId(int productId) {
        if (timings.get(this.productId) == null) {
            timings.put(this.productId, productId);
            timings.put(addProductIdTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocFirstError(int code) {
        if (timings.get(locFirstErrCode) == null) {
            timings.put(locFirstErrCode, code);
            timings.put(locFirstErrTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocationPoiResponse(int code) {
        if (timings.get(locationpoiResponseCode) == null) {
            timings.put(locationpoiResponseCode, code);
            timings.put(locationpoiResponseTime, System.currentTimeMillis());
        }
    }

    /**
     * Clears every stored value, including -1 defaults, and allows the next report to send a new
     * event; the singleton itself is kept.
     */
    public synchronized void reset() {
        timings.clear();
        reported = false;
    }

    /**
     * Each missing stage time is stored as the Integer -1 so the event always carries these keys.
     * The defaults stay in the map, so a stage recorded later is ignored until reset. For example,
     * if report runs before the map is shown, mapShowTime becomes -1, and a later recordMapShow
     * sees a non-null value and skips.
     */
    public synchronized void report() {
        if (timings.get(mapCreateTime) == null) {
            timings.put(mapCreateTime, -1);
        }

        if (timings.get(mapInitializeTime) == null) {
            timings.put(mapInitializeTime, -1);
        }

        if (timings.get(locFirstShowTime) == null) {
            timings.put(locFirstShowTime, -1);
        }

        if (timings.get(mapShowTime) == null) {
            timings.put(mapShowTime, -1);
        }

        if (timings.get(pinRequestTime) == null) {
            timings.put(pinRequestTime, -1);
        }

        if (timings.get(pinResponseTime) == null) {
            timings.put(pinResponseTime, -1);
        }

        if (timings.get(annotationUpdateTime) == null) {
            timings.put(annotationUpdateTime, -1);
        }

        if (timings.get(addProductIdTime) == null) {
            timings.put(addProductIdTime, -1);
        }

        if (timings.get(locFirstErrTime) == null) {
            timings.put(locFirstErrTime, -1);
        }
        // No dedicated method writes this key; apart from this default, only recordTime with this
        // flag can set it.
        if(timings.get(internalMapInitializedTime) == null)
        {
            timings.put(internalMapInitializedTime, -1);
        }

        // The event receives whatever timings holds at this moment, including the -1 defaults
        // filled in just above.
        if (!reported) {
            Event event = Omega.newEvent("map_element_show_time");
            event.putAllAttrs(timings);
            event.putNetType();
            Omega.trackEvent(event);
            reported = true;
        }
    }

}
