/*
 * Bridges the service's PCM file notifications to an attached PCM listener: a PcmFileReader reads
 * the announced file and passes each chunk to the listener. Reading runs only while both a
 * listener and a non-empty path are present; otherwise the path is cleared and the reader stopped.
 * attachRecorder and onPcmFileChanged each update their own part of this state and then re-check
 * the condition.
 */
package com.didi.sdk.audiorecorder.service.multiprocess.client;

import com.didi.sdk.audiorecorder.service.multiprocess.pcm.PcmFileReader;
import com.didi.sdk.audiorecorder.utils.TextUtil;

public class RecorderService extends com.didi.sdk.audiorecorder.IPcmFileCallback.Stub implements PcmFileReader.Listener {

    private com.didi.sdk.audiorecorder.helper.recorder.PcmSource.OnPcmDataListener recorder;

    private String filePath;

    /**
     * Built with no path and 6400 as its second argument; the path is set later through
     * setFilePath, which also keeps it in step with filePath.
     */
    private PcmFileReader pcmFileReader = new PcmFileReader(null, 6400);

    RecorderService() {
        pcmFileReader.setListener(this);
    }

    public void attachRecorder(com.didi.sdk.audiorecorder.helper.recorder.PcmSource.OnPcmDataListener recorder) {
        this.recorder = recorder;
        updateRecordingState();
    }

    // The shared PCM file is read only while a listener is attached and a path is known.
    private void updateRecordingState() {
        if (recorder != null && !TextUtil.isEmpty(this.filePath)) {
            pcmFileReader.start();
        } else {
            setFilePath(null);
            pcmFileReader.stop();
        }
    }

    @Override
    public void onDataRead(byte[] bytes, int size) {
        // Copied to a local so that detaching between the null check and the call cannot leave a
        // null reference to invoke.
        com.didi.sdk.audiorecorder.helper.recorder.PcmSource.OnPcmDataListener recorder = this.recorder;
        if (recorder != null) recorder.onPcmData(bytes, size);
    }

    @Override
    public void onPcmFileChanged(String filePath) {
        setFilePath(filePath);
        updateRecordingState();
    }

    private void setFilePath(String filePath) {
        this.filePath = filePath;
        pcmFileReader.setFilePath(filePath);
    }
}
