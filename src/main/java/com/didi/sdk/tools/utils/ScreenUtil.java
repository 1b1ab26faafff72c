/*
 * Reads the display height from the application's resources, so no activity is needed.
 */
package com.didi.sdk.tools.utils;

import com.peltelin.driver.app.AppHolder;

/** The screen's size. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** The display's height in pixels. */
    public static int getScreenHeight() {
        return AppHolder.getApplication().getResources().getDisplayMetrics().heightPixels;
    }
}
