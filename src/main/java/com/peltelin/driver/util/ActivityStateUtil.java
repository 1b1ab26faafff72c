/*
 * Static helpers that ask the system, through the application's ActivityManager, about the running
 * task and process, and check whether an Activity can still be used. The class also pins a
 * Resources font scale to 1.0. The methods share no state, and each catches its own failures or
 * returns false.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.didi.sdk.business.api.LogApi;

import java.util.List;

public final class ActivityStateUtil {

    private ActivityStateUtil() {
    }

    public static boolean isTopActivity(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        // The manager comes from the application context, so callers need no Activity of their
        // own.
        ActivityManager am = (ActivityManager) com.peltelin.driver.app.DriverApplication.getInstance().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String cmpName = null;
        try {
            if (am != null) {
                // An empty task list throws inside the try block, so the method returns false.
                cmpName = am.getRunningTasks(1).get(0).topActivity.getClassName();
            }
            if (className.equals(cmpName)) {
                return true;
            }
        } catch (Exception e) {
            LogApi.getInstance().log("isActivityVisible exception");
        }
        return false;
    }

    /**
     * This is true only when a process named exactly like the package reports
     * IMPORTANCE_FOREGROUND; a null process list or a missing manager gives false.
     */
    public static boolean isAppForeground() {
        Context context = com.peltelin.driver.app.DriverApplication.getInstance().getApplicationContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        // Activity.isDestroyed exists only from API 17, so on older devices only a null or
        // finishing activity counts as destroyed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    public static Resources resetFontScale(Resources resources) {
        try {
            Configuration configuration;
            // The same Resources object is changed in place and returned, so text ignores the
            // user's system font size; a scale of 1.3, for example, becomes 1.0.
            if (resources != null && (configuration = resources.getConfiguration()) != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
        }
        return resources;
    }
}
