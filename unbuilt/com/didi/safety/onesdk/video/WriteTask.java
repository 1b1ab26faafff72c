/*
 * Writes the recording into the recorder's output directory under the settings' base name, then
 * reports to the uiHandler. A successful write calls onSuccess and sets completed. Any exception
 * from the write or from onSuccess goes to onFailure, and completed is then not set.
 */
package com.didi.safety.onesdk.video;

class WriteTask implements Runnable {

    final VideoRecorder videoRecorder;

    WriteTask(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
    }

    @Override
    public void run() {
        try {
            // Log-only mode writes a ".log" file instead of the ".mp4" video
            if (!videoRecorder.settings.isLogOnly())
                videoRecorder.writer.write(videoRecorder.context, videoRecorder.recordingConfig, videoRecorder.outputDir.getAbsolutePath(),
                        videoRecorder.settings.getBaseName(), ".mp4");

            else {
                // Same arguments as the video branch, so only the file extension differs between
                // the two modes.
                videoRecorder.writer.write(videoRecorder.context, videoRecorder.recordingConfig, videoRecorder.outputDir.getAbsolutePath(),
                        videoRecorder.settings.getBaseName(), ".log");
            }
            // Because onSuccess runs first, an exception it throws goes to onFailure and completed
            // is not set.
            videoRecorder.uiHandler.onSuccess();
            videoRecorder.completed = true;
        } catch (Exception ex) {
            videoRecorder.uiHandler.onFailure(ex);
        }
    }
}
