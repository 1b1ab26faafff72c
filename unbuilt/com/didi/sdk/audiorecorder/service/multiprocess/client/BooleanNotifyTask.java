/*
 * Delivers one status flag to the handler's current listener on the handler's thread.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

class BooleanNotifyTask implements Runnable {

    final BooleanCallbackHandler target;

    final boolean value;

    BooleanNotifyTask(BooleanCallbackHandler target, boolean value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // The listener is checked again because it may be cleared between posting and running.
        if (target.listener != null) {
            target.listener.onStatusChanged(value);
        }
    }
}
