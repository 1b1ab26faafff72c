/*
 * Static logging front end. Each level method writes through LogWriter, and when track is true it
 * also builds a timestamped entry that is posted to the main thread and printed by the registered
 * LogListener. The static initializer runs once when the class loads: it sets LogWriter's local
 * switch from PoiConfig.enabled and its remote switch from an Apollo toggle. Tracked entries are
 * dropped when PoiConfig.enabled is false or when no listener is set, either at posting time or
 * when the task runs.
 */
package com.sdk.poibase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PoiLog {

    /**
     * Bound to the main looper, so LogListener.print is only ever called on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Package-private so LogEntryTask can read it when it runs; while it is null, tracked entries
     * are not even formatted.
     */
    static LogListener listener;

    /**
     * The leading '#' and trailing space make the time prefix the tag directly, giving a line such
     * as "#14:03:07.215 [Poi] loaded\n".
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("#HH:mm:ss.SSS ", Locale.getDefault());

    static {
        // Evaluated only once, so later changes to PoiConfig.enabled do not reach LogWriter,
        // though postLogEntry still checks the current value.
        LogWriter.setEnabled(PoiConfig.enabled);
        LogWriter.setRemoteEnabled(com.didichuxing.apollo.sdk.Apollo.getToggle("poibase_log_enable_switch")
                .allow());
    }

    public static void setLogFile(File file) {
        LogWriter.setLogFile(file);
    }

    public interface LogListener {
        void print(CharSequence log);
    }


    public static void info(String tag, String msg) {
        info(tag, msg, false);
    }

    public static void info(String tag, String msg, final boolean track) {
        LogWriter.info(tag, msg);
        if(track) {
            postLogEntry(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, false);
    }

    public static void debug(String tag, String msg, final boolean track) {
        LogWriter.debug(tag, msg);
        if(track) {
            postLogEntry(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, false);
    }

    public static void warn(String tag, String msg, final boolean track) {
        LogWriter.warn(tag, msg);
        if(track) {
            postLogEntry(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, false);
    }

    public static void error(String tag, String msg, final boolean track) {
        LogWriter.error(tag, msg);
        if(track) {
            postLogEntry(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, false);
    }

    public static void verbose(String tag, String msg, final boolean track) {
        LogWriter.verbose(tag, msg);
        if(track) {
            postLogEntry(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable throwable) {
        info(tag, msg, throwable, false);
    }

    public static void info(String tag, String msg, Throwable throwable, final boolean track) {
        // LogWriter takes the throwable before the message here, unlike the order of this method's
        // own parameters.
        LogWriter.info(tag, throwable, msg);
        if(track) {
            postLogEntry(tag, msg, throwable);
        }
    }

    public static void postLogEntry(String tag, String msg) {
        postLogEntry(tag, msg, null);
    }

    /**
     * The time is taken when the entry is posted, on the caller's thread, not when the main thread
     * prints it.
     */
    public static void postLogEntry(String tag, String msg, Throwable throwable) {
        if (!PoiConfig.enabled) {
            return;
        }
        if (listener != null) {
            String time;
            // SimpleDateFormat is not thread-safe, and entries are logged from any thread.
            synchronized (timeFormat) {
                time = timeFormat.format(new Date());
            }
            StringBuilder line = new StringBuilder().append("[").append(tag).append("] ").append(msg).append("\n");
            // Starting from an empty string means an entry without a throwable adds no text
            // instead of "null".
            String stackTrace = "";
            if (throwable != null) {
                stackTrace = "Throwable=" + Log.getStackTraceString(throwable) + "\n";
            }
            mainHandler.post(new LogEntryTask(time, line.toString(), stackTrace));
        }
    }

}
