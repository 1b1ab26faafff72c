/*
 * A generic callback, so each pay request names the type its reply is parsed into.
 */
package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/** The outcome of a pay request: the parsed reply, or the error that ended it. */
public interface PayServiceCallback<T> {
    void onSuccess(T response);

    void onFail(Error error);
}
