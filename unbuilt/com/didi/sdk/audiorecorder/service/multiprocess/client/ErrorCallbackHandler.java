/*
 * Receives error codes over the binder and logs each one. If a listener is set, it posts an
 * ErrorNotifyTask so the listener is called on the handler's thread.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import android.os.Handler;

import com.didi.sdk.audiorecorder.utils.LogUtil;

final class ErrorCallbackHandler extends com.didi.sdk.audiorecorder.IErrorCallback.Stub {

    com.didi.sdk.audiorecorder.helper.recorder.RecordListeners.OnErrorListener listener;

    private Handler handler;

    private ServiceConfig config;

    ErrorCallbackHandler(Handler handler, ServiceConfig config) {
        this.handler = handler;
        this.config = config;
    }

    @Override
    public void onError(int code) {
        // The code is logged even when no listener is set and nothing is posted.
        LogUtil.log("onError : " + code);

        if (listener != null) handler.post(new ErrorNotifyTask(this, code));
    }
}
