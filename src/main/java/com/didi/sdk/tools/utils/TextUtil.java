/*
 * A null-safe emptiness check for strings: null and a zero-length string both count as empty.
 */
package com.didi.sdk.tools.utils;

/** Text checks of the driver SDK. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
