/*
 * The same null-or-zero-length check, taking any CharSequence, such as a StringBuilder.
 */
package com.didi.sdk.tools.utils;

/** Text checks of the driver SDK. */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
