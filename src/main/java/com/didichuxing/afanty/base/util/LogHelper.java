/*
 * Thin wrappers over android.util.Log that tag every info and error line with
 * ParamKeys.KEY_LOG_TAG.
 */
package com.didichuxing.afanty.base.util;

import android.util.Log;

public class LogHelper {

    public static void info(String msg) {
        Log.i(ParamKeys.KEY_LOG_TAG, msg);
    }

    public static void error(String msg) {
        Log.e(ParamKeys.KEY_LOG_TAG, msg);
    }
}
