/*
 * Connects an RPC call that returns RpcRecOperation to a ModelCallback. Success passes through
 * deliverRecOperation to onResult, and failure goes to onError. Both paths do nothing when the
 * ModelCallback given to the constructor is null.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.recoperation.RpcRecOperation;

import java.io.IOException;

class RecOperationCallback implements com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecOperation> {

    final ModelCallback callback;
    final MapRequester owner;

    RecOperationCallback(MapRequester owner, ModelCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onSuccess(RpcRecOperation recoperation) {
        deliverRecOperation(recoperation);
    }

    /**
     * Public, so a result can be handed to the ModelCallback without going through the RPC success
     * path.
     */
    public void deliverRecOperation(RpcRecOperation recoperation) {
        if (callback != null) {
            callback.onResult(recoperation);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
    }

}
