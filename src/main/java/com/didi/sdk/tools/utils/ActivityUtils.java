/*
 * One static check that returns ActivityStateUtil.isActivityDestroyed unchanged, for callers
 * deciding whether to touch an activity.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;

import com.peltelin.driver.util.ActivityStateUtil;

/** Activity checks under the tools SDK's name; they are the app's ActivityStateUtil. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Whether the activity can't show anything: null, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return ActivityStateUtil.isActivityDestroyed(activity);
    }
}
