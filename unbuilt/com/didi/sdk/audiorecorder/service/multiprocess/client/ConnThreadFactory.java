/*
 * Creates threads for connection work and gives each the same fixed name, so they can be told
 * apart in thread dumps.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import java.util.concurrent.ThreadFactory;

class ConnThreadFactory implements ThreadFactory {

    final MultiProcessServiceClient owner;

    ConnThreadFactory(MultiProcessServiceClient owner) {
        this.owner = owner;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "acme-recorder-service-conn");
    }
}
