/*
 * Receives word-detection events over the binder and logs each check type with a fixed tag. If a
 * listener is set, it posts a WordDetectedNotifyTask so delivery happens on the handler's thread.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import android.os.Handler;

import com.didi.sdk.audiorecorder.utils.LogUtil;

final class WordDetectHandler extends com.didi.sdk.audiorecorder.ISpeechDetectCallback.Stub {

    private static final String TAG = "BinderSpeechDetectListener -> ";

    com.didi.sdk.audiorecorder.helper.recorder.RecordListeners.OnSpeechDetectListener listener;

    private Handler handler;

    WordDetectHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onWordDetected(String checkType) {
        LogUtil.log(TAG + "onWordDetected : " + checkType);
        // The log line is written even when no listener is set and nothing is posted.
        if (listener != null) handler.post(new WordDetectedNotifyTask(this, checkType));
    }
}
