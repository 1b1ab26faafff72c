// Stand-in for the maker's Omega feedback SDK, which can't be had here: its helper hands out the
// running app (AppHolder).
package com.didichuxing.omega.sdk.feedback.util;

import android.app.Application;

import com.peltelin.driver.app.AppHolder;

public final class SwarmUtil {
    private SwarmUtil() {
    }

    public static Application getApplication() {
        return AppHolder.getApplication();
    }
}
