/*
 * Receives file-created and file-saved events over the binder and posts a task for each to the
 * handler while a listener is set.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import android.os.Handler;

final class StringCallbackHandler extends com.didi.sdk.audiorecorder.IFileCallback.Stub {

    com.didi.sdk.audiorecorder.helper.recorder.RecordListeners.OnFileListener listener;

    private Handler handler;

    StringCallbackHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFileCreated(String filePath) {
        // Created and saved events use separate task types; the saved path reaches the listener
        // through StringNotifyTask's onFileSaved call.
        if (listener != null) handler.post(new FileCreatedNotifyTask(this, filePath));
    }

    @Override
    public void onFileSaved(String filePath) {
        if (listener != null) handler.post(new StringNotifyTask(this, filePath));
    }
}
