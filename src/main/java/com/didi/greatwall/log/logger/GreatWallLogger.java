/*
 * Wraps a logger obtained under one fixed tag and adds an optional per-instance prefix to every
 * message. Each level method checks the prefix: when it is non-empty the message becomes prefix +
 * "-->" + msg, otherwise the message passes through unchanged. forTag builds a prefixed instance
 * and newDefault an unprefixed one. bundleToString is a standalone helper that flattens a Bundle
 * into text for log lines.
 */
package com.didi.greatwall.log.logger;

import android.os.Bundle;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class GreatWallLogger {
    private static final String TAG = "GreatWall";

    private String prefix = "";

    private Logger delegate;

    public GreatWallLogger(String prefix) {
        // Every instance uses the same underlying tag, so the constructor argument only changes
        // the message prefix.
        delegate = LoggerFactory.getLogger(TAG);
        this.prefix = prefix;
    }

    public static final GreatWallLogger forTag(String tag) {
        return new GreatWallLogger(tag);
    }

    public static final GreatWallLogger newDefault() {
        return new GreatWallLogger("");
    }

    public void info(String msg) {
        // Example: prefix "Net" and msg "ok" log "Net-->ok"; an empty prefix logs "ok" as is.
        if (prefix.length() > 0) {
            delegate.info(prefix + "-->" + msg);
        } else {
            delegate.info(msg);
        }
    }

    public void debug(String msg) {
        if (prefix.length() > 0) {
            delegate.debug(prefix + "-->" + msg);
        } else {
            delegate.debug(msg);
        }
    }

    public void warn(String msg) {
        if (prefix.length() > 0) {
            delegate.warn(prefix + "-->" + msg);
        } else {
            delegate.warn(msg);
        }
    }

    public void error(String msg, Throwable throwable) {
        if (prefix.length() > 0) {
            delegate.error(prefix + "-->" + msg, throwable);
        } else {
            delegate.error(msg, throwable);
        }
    }

    public void verbose(String msg) {
        if (prefix.length() > 0) {
            delegate.verbose(prefix + "-->" + msg);
        } else {
            delegate.verbose(msg);
        }
    }

    public void warnWithCause(String msg, Throwable cause) {
        if (prefix.length() > 0) {
            delegate.warnWithCause(prefix + "-->" + msg, cause);
        } else {
            delegate.warnWithCause(msg, cause);
        }
    }

    /**
     * A null or empty Bundle gives an empty string. Pairs are appended with no separator, so keys
     * a=1 and b=2 give "a = 1b = 2", in keySet order.
     */
    public static String bundleToString(Bundle arguments) {
        String result = "";
        if (arguments != null && !arguments.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String key : arguments.keySet()) {
                builder.append(key);
                builder.append(" = ");
                builder.append(arguments.get(key));
            }
            result = builder.toString();
        }
        return result;
    }
}
