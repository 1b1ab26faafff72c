/*
 * The Application subclass keeps a static reference to itself, set in onCreate, and passes itself
 * to AppHolder. After that, AppHolder's lifecycle tracking and AppSettings' preference reads can
 * work.
 */
package com.peltelin.driver.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's Application: keeps itself reachable for the code that has no context at hand.
 */
public class DriverApplication extends Application {
    private static DriverApplication instance;

    public static DriverApplication getInstance() {
        return instance;
    }

    /**
     * Valid only after onCreate has run; before that, instance is null.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before AppHolder is started, so code reached from there can already use
        // getInstance.
        instance = this;
        AppHolder.setApplication(this);
    }

    /** The installed version code, as the trackers report it. */
    public Object getAppVcode() {
        // versionCode is returned boxed as an Integer; when the package lookup throws
        // NameNotFoundException, 0 is returned.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
