package com.didi.sdk.business.api;

import android.util.Log;

/** The app's log. */
public final class LogService implements LogApi {
    private static final String TAG = "Driver";
    private static final LogService INSTANCE = new LogService();

    private LogService() {
    }

    public static LogService getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String msg) {
        Log.i(TAG, msg);
    }
}
