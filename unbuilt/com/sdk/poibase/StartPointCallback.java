/*
 * Connects an RPC call that returns StartPointInfo to a ModelCallback. Success passes through
 * deliverStartPoint to onResult, and failure goes to onError. Both paths do nothing when the
 * ModelCallback given to the constructor is null.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.startpoint.StartPointInfo;

import java.io.IOException;

class StartPointCallback implements com.didichuxing.foundation.rpc.RpcService.Callback<StartPointInfo> {

    final ModelCallback callback;
    final MapRequester owner;

    StartPointCallback(MapRequester owner, ModelCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onSuccess(StartPointInfo startPointInfo) {
        deliverStartPoint(startPointInfo);
    }

    /**
     * Public, so a start point can be handed to the ModelCallback without going through the RPC
     * success path.
     */
    public void deliverStartPoint(StartPointInfo info) {
        if (callback != null) {
            callback.onResult(info);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
    }

}
