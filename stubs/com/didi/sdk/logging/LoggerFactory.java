// Stand-in for the maker's logging SDK, which can't be had here: loggers named by a tag.
package com.didi.sdk.logging;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
