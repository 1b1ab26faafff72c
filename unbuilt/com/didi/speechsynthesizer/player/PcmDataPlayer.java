/*
 * Plays 16 kHz mono 16-bit PCM through a streaming AudioTrack, with data requests handled on a
 * dedicated audio-priority HandlerThread. The first start builds the track and the thread, and the
 * thread creates the handler and sends the first request (message 2) once its looper is ready; a
 * later start resumes the track and requests data again. doPause, doStop and startTrack hold the
 * shared lock around track calls. doStop also quits and joins the thread, releases the track and
 * clears started, so the next start builds everything again. PcmPlaybackListener stops the player
 * when the track reaches a marker.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.DataSource;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class PcmDataPlayer extends BasePlayer {
    private int lastChunkLength = 0;
    private PlaybackThread playbackThread;
    private Handler handler;
    /**
     * The platform minimum for this format, used unchanged as the track buffer size; a value of
     * zero or less makes createAudioTrack throw.
     */
    int minBufferSize;
    private int sampleRate = 16000;
    int writeIndex = 0;
    int bytesPlayed = 0;
    AudioTrack audioTrack;
    byte[] pcmData;
    /**
     * An empty array used only as a monitor, so that pausing, stopping and starting the track
     * never run at the same time.
     */
    byte[] lock = new byte[0];

    public PcmDataPlayer(DataSource dataSource, PlayerConfig config,
            PlayerCallback callback) {
        this.dataSource = dataSource;
        this.config = config;
        this.callback = callback;
        minBufferSize =
                AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        SpeechLogger.logD("min buffer size = " + minBufferSize);
        SpeechLogger.logV("buffer size = " + minBufferSize);
    }

    @Override
    public void start() {
        // This branch runs on the first start and after doStop, which clears started; otherwise
        // the else branch resumes an existing track.
        if (!started || released) {
            setupTrack();

            playbackThread = new PlaybackThread("AudioTrackPlayThread");
            // Sets only the Java priority; the audio thread priority is applied inside the thread
            // in onLooperPrepared.
            playbackThread.setPriority(Thread.MAX_PRIORITY);
            playbackThread.start();

            started = true;
            stopped = false;
            stopping = false;
            released = false;
        } else {
            // Resume path: report data ready, clear the pause, play the track, reset writeIndex
            // and send a new request.
            callback.onDataReady(this);
            paused = false;
            startTrack();
            writeIndex = 0;
            requestData();
        }
    }

    final void requestData() {
        if (!stopped) {
            // the handler may be cleared by doStop on another thread
            Handler handler = this.handler;
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    private void setupTrack() {
        Log.d("PcmDataPlayer", "   streamType : " + config.getStreamType());
        createAudioTrack();
        audioTrack.setPlaybackPositionUpdateListener(new PcmPlaybackListener(this));
    }

    class PlaybackThread extends HandlerThread {
        public PlaybackThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // Process.setThreadPriority applies to the calling thread, which is why it runs here
            // on the playback thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
            // The handler exists only once the looper is ready, so the first data request is sent
            // here rather than from start.
            handler = new PcmPlaybackHandler(PlaybackThread.this, getLooper());
            requestData();
        }
    }

    /* temporary pause */
    @Override
    protected void doPause(boolean notify) {
        synchronized (lock) {
            // paused is set before the track check, so the flag is updated even when there is no
            // usable track; doPause(false) pauses the track without setting paused and without
            // notifying.
            paused = notify;
            if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                return;
            }

            audioTrack.pause();
        }
        // The callback runs outside the lock, so listener code never runs while the lock is held.
        if (notify) {
            callback.onWaitForData(this);
        }
    }

    @Override
    protected void doStop(boolean restart, boolean notify) {
        SpeechLogger.logD("player will stop");
        // Because stopped is set at once, repeated calls do nothing until start clears the flag
        // again.
        if (stopped) {
            SpeechLogger.logD("player has stopped, return");
            return;
        }
        stopped = true;
        // stopping makes PcmPlaybackListener ignore periodic events during shutdown.
        stopping = true;
        // The playback thread is quit and joined before the track is touched, so no write overlaps
        // release. The handler is null while the thread's looper is not ready yet.
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            playbackThread.quit();
            SpeechLogger.logD("audioPlayThread quit");
            // join blocks until the looper thread exits; an interruption or any other exception
            // here is swallowed, and shutdown goes on.
            playbackThread.join();
        } catch (Exception e) {
        }
        SpeechLogger.logD("audioPlayThread joined");

        synchronized (lock) {
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                // The track is muted and given 20 ms before it is paused, flushed and released;
                // flush discards any queued audio not yet played.
                audioTrack.setStereoVolume(0, 0);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.release();
                audioTrack = null;
            } else if (audioTrack != null) {
                // A track that failed to initialize is released too.
                audioTrack.release();
                audioTrack = null;
            }
        }
        startNotified = false;
        SpeechLogger.logD("track released");
        // onStop is sent only when the player had started and notify is true, so stopping twice,
        // or before any start, sends nothing.
        if (started) {
            started = false;
            if (notify) {
                callback.onStop(this);
            }
        }

        // Clearing both references makes requestData a no-op until a later start creates a new
        // thread and handler.
        playbackThread = null;
        this.handler = null;
        System.gc();
    }

    final void startTrack() {
        // onStart fires once per run, because startNotified is reset only in doStop.
        if (!startNotified) {
            startNotified = true;
            callback.onStart(this);
        }
        synchronized (lock) {
            if (audioTrack != null
                    && audioTrack.getState() == AudioTrack.STATE_INITIALIZED
                    && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play();
                SpeechLogger.logD(" mAudioTrack.play()---");
            }
        }
    }

    public void createAudioTrack() throws IllegalStateException {
        // getMinBufferSize reports errors as negative values, so they are rejected here before any
        // track is built.
        if (minBufferSize <= 0) { throw new IllegalStateException(
                "AudioTrack is not available " + minBufferSize); }
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        // On API 23 and up, the Builder carries the stream type as a legacy type inside
        // AudioAttributes; older versions use the stream-type constructor. Both use the plain
        // platform minimum buffer, not the enlarged size used by AudioTrackManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(config.getStreamType())
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(channelConfig)
                            .build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(minBufferSize)
                    .build();
        } else {
            audioTrack = new AudioTrack(config.getStreamType(), sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                    AudioTrack.MODE_STREAM);
        }
    }

}
