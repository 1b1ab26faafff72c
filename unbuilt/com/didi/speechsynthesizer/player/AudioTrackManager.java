/*
 * Plays 16 kHz mono 16-bit PCM through one streaming AudioTrack, built in the constructor for the
 * given stream type. start, stop and pause act only while the track is initialized, and write
 * pushes whole byte arrays into it. Position events from the track reach whatever listener is
 * stored in positionListener, through a forwarding listener registered when the track is created.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class AudioTrackManager implements PlayerControl {

    private int bufferSize;
    private AudioTrack audioTrack;
    /**
     * Read at each event by ForwardingPositionListener, so it can be set or replaced after the
     * track exists; while it is null, position events are dropped.
     */
    AudioTrack.OnPlaybackPositionUpdateListener positionListener;
    private final int minBufferBytes = 6240;
    private final int sampleRate = 16000;
    private final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public AudioTrackManager(int streamType) {
        initTrack(streamType);
    }

    private void initTrack(int streamType) {
        Log.d("AudioTrackManager", "   streamType : " + streamType);
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        SpeechLogger.logD("min buffer size = " + bufferSize);
        // A negative error code from getMinBufferSize also ends up as 6240 here, since max keeps
        // the larger value.
        bufferSize = Math.max(minBufferBytes, bufferSize);
        SpeechLogger.logV("buffer size = " + bufferSize);
        // Final size is twice the larger of the platform minimum and 6240; for example, a minimum
        // of 1280 becomes 6240 and then 12480 bytes.
        bufferSize *= 2;
        audioTrack = new AudioTrack(streamType, sampleRate, channelConfig,
                audioFormat, bufferSize,
                AudioTrack.MODE_STREAM);
        audioTrack.setPlaybackPositionUpdateListener(new ForwardingPositionListener(this));
    }

    @Override
    public void start() {
        // Checking the play state keeps play from being called again on a track that is already
        // playing.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED
                && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
            SpeechLogger.logD(" mAudioTrack.play()---");
        }
    }

    @Override
    public void stop() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
        }
    }

    @Override
    public void pause() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    // writes PCM bytes to the track, returns the written count or 0
    public synchronized int write(byte[] pcm) {
        int written = 0;
        try {
            if (null != audioTrack) {
                // The count comes straight from AudioTrack.write, so any negative error code it
                // returns is passed back unchanged; synchronized keeps concurrent writers from
                // interleaving their arrays.
                written = audioTrack.write(pcm, 0, pcm.length);
            }
        } catch (Exception e) {
        }
        return written;
    }
}
