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

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + ": " + msg, t);
    }
}
