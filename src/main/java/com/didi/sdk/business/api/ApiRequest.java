/*
 * A holder of the request result callback; its private constructor prevents instances.
 */
package com.didi.sdk.business.api;

/** Driver API requests of the app's services. */
public final class ApiRequest {
    private ApiRequest() {
    }

    /** Hears a request's result: its errno (0 for success). */
    public interface ResultCallback {
        void handleCallback(int state);
    }
}
