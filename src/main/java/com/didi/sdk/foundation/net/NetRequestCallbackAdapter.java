/*
 * Both methods do nothing by default, so a subclass overrides only what it needs. Subclassing also
 * fixes the T that NetRequestManager.responseType reads.
 */
package com.didi.sdk.foundation.net;

/**
 * Receives one driver API answer on the main thread, parsed as T (the type argument a subclass
 * gives). A parsed answer reaches {@link #onReceiveResponse} whatever its errno; a failed call
 * reaches {@link #onReceiveError}.
 */
public abstract class NetRequestCallbackAdapter<T> {
    public void onReceiveResponse(String id, T result) {
    }

    public void onReceiveError(String id, BaseNetResponse response) {
    }
}
