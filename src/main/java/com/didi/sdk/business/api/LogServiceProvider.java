/*
 * Exposes the app's log through an interface whose getInstance returns LogService's single
 * instance.
 */
package com.didi.sdk.business.api;

/** The app's log as the permission checkers reach it: {@link LogService}. */
public interface LogServiceProvider {
    static LogServiceProvider getInstance() {
        return LogService.getInstance();
    }

    void log(String msg);
}
