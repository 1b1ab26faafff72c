/*
 * Delivers a saved file path to the handler's current listener through onFileSaved, and skips the
 * call if the listener was cleared after posting.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

class StringNotifyTask implements Runnable {

    final StringCallbackHandler target;

    final String value;

    StringNotifyTask(StringCallbackHandler target, String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (target.listener != null) {
            target.listener.onFileSaved(value);
        }
    }
}
