/*
 * Adapts the RPC Callback to a pair of abstract methods: onSuccess forwards to onResult and
 * onFailure forwards to onError, which subclasses implement.
 */
package com.sdk.poibase;

import java.io.IOException;

public abstract class ResultCallback<T> implements com.didichuxing.foundation.rpc.RpcService.Callback<T> {

    @Override
    public void onSuccess(T result) {
        onResult(result);
    }

    @Override
    public void onFailure(IOException exception) {
        onError(exception);
    }

    public abstract void onResult(T result);

    public abstract void onError(IOException e);

}
