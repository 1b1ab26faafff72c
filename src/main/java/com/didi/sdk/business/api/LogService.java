/*
 * An eager singleton that writes each message to logcat under the tag Driver and to SlaveLogger's
 * main log at the matching level.
 */
package com.didi.sdk.business.api;

import android.util.Log;

import com.didi.sdk.foundation.logger.SlaveLogger;

/** The app's log: logcat and the log file ({@link SlaveLogger}). */
public final class LogService implements LogApi, LogServiceProvider {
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
        // The throwable goes to both logcat and the log file, along with the message.
        SlaveLogger.getMain().log2sd(msg, e, Log.ERROR);
    }

    public void info(String msg) {
        log(msg);
    }

    public void info(String tag, String msg) {
        // The tag is folded into the message: info("Pay", "ok") logs "Pay: ok" under the tag
        // Driver.
        log(tag + ": " + msg);
    }

    public void error(String tag, String msg, Throwable t) {
        error(tag + ": " + msg, t);
    }
}
