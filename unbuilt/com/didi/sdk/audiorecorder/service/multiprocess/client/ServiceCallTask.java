/*
 * When run, asks MultiProcessRecordService to connect with the context from the client's context
 * holder and the binding's connection object, on whatever thread runs the task.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import com.didi.sdk.audiorecorder.service.multiprocess.service.MultiProcessRecordService;

class ServiceCallTask implements Runnable {

    final MultiProcessServiceClient.Binding owner;

    ServiceCallTask(MultiProcessServiceClient.Binding binding) {
        this.owner = binding;
    }

    @Override
    public void run() {
        MultiProcessRecordService.connect(owner.outer.contextHolder.getContext(), owner.connection);
    }
}
