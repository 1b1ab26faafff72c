/*
 * Wraps android.util.Log for the pay module: d writes at debug level and fi at info level, both
 * under the caller's tag.
 */
package com.kf.universal.base.log;

import android.util.Log;

/** The universal pay module's log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** An info line that is kept (written to the log file in the maker's build). */
    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
