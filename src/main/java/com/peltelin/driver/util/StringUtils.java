/*
 * Static string helpers: isEmpty treats null and zero length alike, and getString reads a resource
 * through the given Context.
 */
package com.peltelin.driver.util;

import android.content.Context;

/** String checks the app uses. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
