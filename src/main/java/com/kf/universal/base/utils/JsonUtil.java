/*
 * Parses JSON text into a given class with one shared Gson, and turns any parse failure into null.
 */
package com.kf.universal.base.utils;

import com.google.gson.Gson;

/** JSON parsing for the pay module. */
public final class JsonUtil {
    /**
     * A single Gson is reused across calls.
     */
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** The object json describes, or null when it is no such object. */
    public static <T> T objectFromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
