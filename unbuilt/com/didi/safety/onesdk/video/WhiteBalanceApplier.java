/*
 * When run, sets the stored white-balance mode on a held Camera.Parameters object and pushes those
 * parameters to the recorder's camera if one is open.
 */
package com.didi.safety.onesdk.video;

import android.hardware.Camera;

class WhiteBalanceApplier implements Runnable {

    /**
     * Mutated in place on every run, so any other holder of this object sees the new white-balance
     * mode.
     */
    final Camera.Parameters parameters;

    final String whiteBalance;

    final VideoRecorder videoRecorder;

    WhiteBalanceApplier(VideoRecorder videoRecorder, Camera.Parameters parameters, String whiteBalance) {
        this.videoRecorder = videoRecorder;
        this.parameters = parameters;
        this.whiteBalance = whiteBalance;
    }

    @Override
    public void run() {

        // The mode is written to the parameters even when no camera is open, so it is kept on that
        // object.
        parameters.setWhiteBalance(whiteBalance);

        // Only push the parameters when a camera is currently open
        if (videoRecorder.mCameraHolder != null && videoRecorder.mCameraHolder.getCamera() != null) {

            // Android may throw a RuntimeException here if the camera rejects the mode.
            videoRecorder.mCameraHolder.getCamera().setParameters(parameters);

        }
    }
}
