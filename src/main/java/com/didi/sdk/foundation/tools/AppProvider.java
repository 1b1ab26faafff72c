/*
 * Static access to the application object held by AppHolder and to AppInfoService's debug flag,
 * for code with no context; both are read afresh on each call.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;

import com.didi.sdk.business.api.AppInfoService;
import com.peltelin.driver.app.AppHolder;

/** The application context, for the foundation tools. */
public final class AppProvider {
    private AppProvider() {
    }

    public static Context getAppContext() {
        return AppHolder.getApplication();
    }

    public static boolean isDebuggable() {
        return AppInfoService.getInstance().isDebug();
    }
}
