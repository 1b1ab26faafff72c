/*
 * Records a white-balance mode on a shared Camera.Parameters object and, when run with an open
 * camera, applies it through the recorder's camera holder.
 */
package com.didi.safety.onesdk.video;

import android.hardware.Camera;

class WhiteBalanceSetter implements Runnable {

    /**
     * Changed directly by run, not copied, so later setParameters calls carry this mode.
     */
    final Camera.Parameters parameters;

    final String whiteBalance;

    final VideoRecorder videoRecorder;

    WhiteBalanceSetter(VideoRecorder videoRecorder, Camera.Parameters parameters, String whiteBalance) {
        this.videoRecorder = videoRecorder;
        this.parameters = parameters;
        this.whiteBalance = whiteBalance;
    }

    @Override
    public void run() {

        // Setting the mode before the camera check keeps it on the object for later use.
        parameters.setWhiteBalance(whiteBalance);

        // Only push the parameters when a camera is currently open
        if (videoRecorder.mCameraHolder != null && videoRecorder.mCameraHolder.getCamera() != null) {

            // An unsupported mode can make Android throw here, and run does not catch it.
            videoRecorder.mCameraHolder.getCamera().setParameters(parameters);

        }
    }
}
