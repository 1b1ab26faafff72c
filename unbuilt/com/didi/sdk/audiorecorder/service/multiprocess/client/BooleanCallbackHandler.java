/*
 * Receives a status flag over the binder and, if a listener is set, posts a BooleanNotifyTask so
 * the listener is called on the handler's thread.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import android.os.Handler;

final class BooleanCallbackHandler extends com.didi.sdk.audiorecorder.IStatusCallback.Stub {

    com.didi.sdk.audiorecorder.helper.recorder.RecordListeners.OnStatusListener listener;

    private Handler handler;

    BooleanCallbackHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onStatusChanged(boolean value) {
        if (listener != null) handler.post(new BooleanNotifyTask(this, value));
    }
}
