/*
 * Converts sizes with the application's resources, so no caller context is needed.
 */
package com.didi.sdk.foundation.tools;

import android.util.TypedValue;

import com.peltelin.driver.app.AppHolder;

/** Sizes from the app's resources and display. */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static int getDimensionPixelSize(int id) {
        return AppHolder.getApplication().getResources().getDimensionPixelSize(id);
    }

    public static int dp2px(int dp) {
        // applyDimension scales by display density and Math.round rounds half up: 3dp at density
        // 1.5 is 4.5, giving 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                AppHolder.getApplication().getResources().getDisplayMetrics()));
    }
}
