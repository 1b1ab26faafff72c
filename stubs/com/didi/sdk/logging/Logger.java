// Stand-in for the maker's logging SDK, which can't be had here: writes each line plainly to the
// app's log (android.util.Log) under the logger's tag, at the level its method names.
package com.didi.sdk.logging;

import android.util.Log;

public final class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void warnWithCause(String msg, Throwable cause) {
        Log.w(tag, msg, cause);
    }

    public void error(String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public void verbose(String msg) {
        Log.v(tag, msg);
    }
}
