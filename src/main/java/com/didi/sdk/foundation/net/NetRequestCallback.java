/*
 * A two-method answer callback: onReceiveResponse gets the parsed answer and onReceiveError gets
 * the error envelope.
 */
package com.didi.sdk.foundation.net;

/** Receives one driver API answer with its errno as text; a failed call gets the error envelope. */
public interface NetRequestCallback<T> {
    void onReceiveResponse(String errNo, T response);

    void onReceiveError(String errNo, BaseNetResponse response);
}
