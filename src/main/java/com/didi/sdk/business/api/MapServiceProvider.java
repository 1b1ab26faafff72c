/*
 * Namespaces map types; the private constructor keeps the holder itself from being instantiated.
 */
package com.didi.sdk.business.api;

/** Map types the app's screens pass around. */
public final class MapServiceProvider {
    private MapServiceProvider() {
    }

    /** A place on the map (a listen-mode destination). */
    public static class Poi {
    }
}
