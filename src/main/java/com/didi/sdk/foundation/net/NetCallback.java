/*
 * NetClient hands each finished call to exactly one of these two methods, with the request's path
 * as action.
 */
package com.didi.sdk.foundation.net;

/**
 * Receives one driver API answer through NetClient, on the main thread: an answer with errno 0
 * parsed as T, or the failed call's envelope (an error errno or no answer). action is the request's
 * path.
 */
public interface NetCallback<T extends BaseNetResponse> {
    void onSuccess(String action, T model);

    void onFailure(String action, BaseNetResponse response);
}
