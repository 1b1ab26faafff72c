/*
 * Keeps static access to the Application and to the last resumed activity. setApplication stores
 * the app, resets the top activity and registers lifecycle callbacks. The callbacks replace the
 * top activity on each resume and clear it when that same activity is destroyed. Until
 * setApplication runs, getApplication returns null and the top activity stays empty.
 */
package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the running Application, set by DriverApplication when it is created, and its resumed
 * activity (for the dialogs that no screen asked for, such as an interception's).
 */
public final class AppHolder {
    private static Application application;
    /**
     * Starts as an empty reference, so getTopActivity returns null rather than failing before any
     * resume. The reference is weak, so the holder never keeps an activity alive.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    private AppHolder() {
    }

    public static Application getApplication() {
        return application;
    }

    /** The activity resumed last, until it is destroyed; null when there is none. */
    public static Activity getTopActivity() {
        return topActivity.get();
    }

    /**
     * Package-private; DriverApplication calls it from onCreate.
     */
    static void setApplication(Application app) {
        application = app;
        topActivity = new WeakReference<>(null);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The activity resumed last becomes the top one even when an earlier one is still
                // alive underneath.
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // This clears only when the destroyed activity is the current top. For example: A
                // resumes, then B resumes, then A is destroyed, and the top stays B.
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }

            // The other lifecycle events leave the top activity as it is.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
