/*
 * Runnable that calls onStart on the owner's listener when a handler runs it.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

class StartNotifyTask implements Runnable {

    final StateCallbackHandler owner;

    StartNotifyTask(StateCallbackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The listener is checked at run time because it may be cleared after posting.
        if (owner.listener != null) owner.listener.onStart();
    }
}
