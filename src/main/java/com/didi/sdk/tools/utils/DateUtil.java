/*
 * Formats epoch milliseconds with a caller's pattern.
 */
package com.didi.sdk.tools.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting of the driver SDK. */
public final class DateUtil {
    private DateUtil() {
    }

    /** The time in milliseconds, formatted in the device's time zone. */
    public static String format(long millis, String pattern) {
        // A new formatter per call, so none is shared between threads; 1500 with "ss.SSS" gives
        // "01.500", and a bad pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
