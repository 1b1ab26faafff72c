/*
 * Connects an RPC call that returns HttpResultBase to a ModelCallback. Success passes through
 * deliverHttpResult to onResult, and failure goes to onError. Both paths do nothing when the
 * ModelCallback given to the constructor is null.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;

class HttpResultCallback implements com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> {

    final ModelCallback callback;
    final MapRequester owner;

    HttpResultCallback(MapRequester owner, ModelCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpResultBase httpResultBase) {
        deliverHttpResult(httpResultBase);
    }

    /**
     * Public, so a result can be handed to the ModelCallback without going through the RPC success
     * path.
     */
    public void deliverHttpResult(HttpResultBase base) {
        if (callback != null) {
            callback.onResult(base);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
    }

}
