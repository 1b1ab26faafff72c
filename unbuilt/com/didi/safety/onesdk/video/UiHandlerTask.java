/*
 * Logs a marker, then posts the recorder's white-balance runnable to the recorder's uiHandler,
 * where it runs later.
 */
package com.didi.safety.onesdk.video;

import com.didichuxing.dfbasesdk.utils.LogUtils;

class UiHandlerTask implements Runnable {

    final VideoRecorder videoRecorder;

    UiHandlerTask(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    @Override
    public void run() {
        LogUtils.log("OneSDK","inside uiHandler");
        videoRecorder.uiHandler.post(videoRecorder.whiteBalanceApplier);
    }

}
