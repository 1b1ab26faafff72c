/*
 * When run, hands a new PcmForwarder to the client's RecorderService, which forwards PCM to it
 * once a file path is known.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

class ConnectTask implements Runnable {

    final MultiProcessServiceClient.Binding owner;

    ConnectTask(MultiProcessServiceClient.Binding owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.recorderService.attachRecorder(new PcmForwarder(this));
    }
}
