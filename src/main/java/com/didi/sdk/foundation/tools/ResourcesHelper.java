/*
 * Reads dimensions and strings through the application object held by AppHolder, so they follow
 * the application's configuration, not an activity's.
 */
package com.didi.sdk.foundation.tools;

import com.peltelin.driver.app.AppHolder;

/** The app's resources, read without a context at hand (through {@link DimenUtil}). */
public final class ResourcesHelper {
    private ResourcesHelper() {
    }

    public static int getDimensionPixelSize(int id) {
        return DimenUtil.getDimensionPixelSize(id);
    }

    public static String getString(int id) {
        return AppHolder.getApplication().getString(id);
    }
}
