/*
 * Works out the distance in metres between two latitude/longitude points by handing them to the
 * platform's Location.distanceBetween.
 */
package com.didi.sdk.tools.utils;

import android.location.Location;

/** Device-side helpers of the driver SDK. */
public final class SystemUtils {
    private SystemUtils() {
    }

    /** The distance in metres between two points. */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // A one-slot array takes only the distance, which goes into result[0]; the float is then
        // widened to double.
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }
}
