/*
 * Delivers one error code to the handler's current listener. The listener is read again at run
 * time, so clearing it after posting drops the call.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

class ErrorNotifyTask implements Runnable {

    final ErrorCallbackHandler target;

    final int errorCode;

    ErrorNotifyTask(ErrorCallbackHandler target, int errorCode) {
        this.target = target;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (target.listener != null) {
            target.listener.onError(errorCode);
        }
    }
}
