/*
 * Returns a new MultiProcessServiceClient as the record service API on each call.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

public final class ServiceFactory {

    public com.didi.sdk.audiorecorder.service.RecordServiceApi createService() {
        return new MultiProcessServiceClient();
    }
}
