package com.didi.sdk.business.api;

import android.util.Log;

import com.didi.sdk.foundation.logger.SlaveLogger;

/** The app's log: logcat and the log file ({@link SlaveLogger}). */
public final class LogService implements LogServiceProvider {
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
        SlaveLogger.getMain().log2sd(msg, Log.INFO);
    }

    public void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
        SlaveLogger.getMain().log2sd(msg, e, Log.ERROR);
    }
}
