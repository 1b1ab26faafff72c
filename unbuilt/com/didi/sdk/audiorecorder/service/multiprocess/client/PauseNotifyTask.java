/*
 * Calls onPause on the state handler's listener when run, and skips the call if the listener has
 * been cleared.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

class PauseNotifyTask implements Runnable {

    final StateCallbackHandler owner;

    PauseNotifyTask(StateCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) owner.listener.onPause();
    }
}
