/*
 * getInstance always returns the LogService singleton, the implementation of this interface.
 */
package com.didi.sdk.business.api;

/** The app's log as the util code names it; LogService is the one that writes it. */
public interface LogApi {
    static LogApi getInstance() {
        return LogService.getInstance();
    }

    void log(String msg);
}
