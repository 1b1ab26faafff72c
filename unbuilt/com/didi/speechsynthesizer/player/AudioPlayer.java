/*
 * Plays synthesized audio through a MediaPlayer. Each buffer is written to a temp file in the app
 * cache, the player gets that file's descriptor, and it is prepared and started in one step; raw
 * PCM first gets a CAF header. doStart launches a HandlerThread whose looper builds a
 * PlayerHandler and sends it command 0. doStop tears down the player, the thread and the queued
 * messages. The stopped check in writeTempFileAndPlay and the flag reset in doStop share one lock,
 * so a stop cannot slip in between reset and start.
 */
package com.didi.speechsynthesizer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.AudioDataSource;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioPlayer extends BasePlayer {
    private MediaPlayer mediaPlayer;
    private PlayerThread playerThread;
    /**
     * True only between a successful prepare and the next doStop; doStart and doPause use it to
     * decide whether mediaPlayer can be driven directly.
     */
    boolean prepared = false;
    /**
     * Zero-length array used only as a monitor between the playback path and doStop.
     */
    private byte[] lock;
    /**
     * Created on the player thread in onLooperPrepared, so it stays null until that thread is
     * running.
     */
    private Handler handler;
    File tempFile;
    int bufferSize;
    int pendingData=0;

    private Context context;
    public AudioPlayer(Context context, AudioDataSource manager, PlayerConfig config, PlayerCallback callback) {
        // Only the application context is kept; it supplies the cache directory for temp files.
        this.context = context.getApplicationContext();
        this.manager = manager;
        this.config = config;
        this.callback = callback;
        initMediaPlayer();
        lock = new byte[0];
    }

    /**
     * 初始化MediaPlayer 播放视频
     */
    private void initMediaPlayer(){
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    }

    private void playBytes(byte[] bytes) {
        writeTempFileAndPlay(bytes, "");
    }

    /**
     * Raw PCM gets a CAF header so MediaPlayer can decode it from a file.
     */
    final void playPcm(byte[] pcmBytes) {
        byte[] audio = ServerCommonUtility.addCAFHeaderForPCMData(pcmBytes);
        writeTempFileAndPlay(audio, "");
    }

    /**
     * 1.讲数据写入到 MediaPlayer
     */
    private void writeTempFileAndPlay(byte[] bytes, String fileSuffix) {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            //1. write to temp file
            //临时文件
            tempFile = File.createTempFile("didi_speech", fileSuffix, context.getCacheDir());
            // Backup in case the delete in finally is not reached.
            tempFile.deleteOnExit();
            fos = new FileOutputStream(tempFile);
            fos.write(bytes);
            fos.close();
            //监听播放器播放开始时间回调一个Start方法
            if (!started) {
                callback.onStart(this);
            }
            //2. read to player
            synchronized (lock) {
                // Checked under the same lock that doStop takes, so a stop that got there first
                // skips the reset, prepare and start.
                if (this.stopped) {
                    SpeechLogger.logD("player has stopped by user");
                    return;
                }
                // setDataSource is only legal in the Idle state, so a player that was used before
                // must be reset first.
                mediaPlayer.reset();
                fis = new FileInputStream(tempFile);
                //setDataSource
                mediaPlayer.setDataSource(fis.getFD());
                fis.close();
                // The stream type has to be set before prepare to take effect.
                mediaPlayer.setAudioStreamType(config.getStreamType());
                // Synchronous prepare blocks this thread while holding lock, so doStop waits until
                // start has been called.
                mediaPlayer.prepare();
                prepared = true;
                mediaPlayer.start();
                if (!this.started) {
                    this.started = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Every failure ends playback as a non-user stop. If nothing has started yet, doStop
            // also reports state 4001, then calls onStopped.
            doStop(false, true);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            doStop(false, true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            doStop(false, true);
        } catch (Exception e) {
            e.printStackTrace();
            doStop(false, true);
        } finally {
            // The player holds its own descriptor of the file, so the file itself can go now.
            if (tempFile != null) {
                tempFile.delete();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void doStart() {
        // The first call creates the thread; later calls resume instead.
        if (!this.threadRunning) {
            this.playerThread = new PlayerThread("MediaPlayerThread");
            this.playerThread.start();
            this.stopped = false;
            this.threadRunning = true;
        } else {
            this.paused = false;
            // A prepared player resumes at once; otherwise command 2 goes to the handler, which
            // drops it if the handler is not yet created.
            if (this.prepared) {
                this.mediaPlayer.start();
            } else {
                sendCommand(2);
            }
        }
        // Fires in both branches.
        callback.onDataReady(this);
    }

    @Override
    protected void doPause(boolean pause) {
        if (prepared) {
            paused = pause;
            this.mediaPlayer.pause();
        }
        callback.onWaitForData(this);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void doStop(boolean fromUser, boolean fromTimer) {

        SpeechLogger.logD("player will stop");
        // State 4001 is only reported for a non-user stop before any start while the thread runs.
        // For example, a failed first prepare leads to doStop(false, true), which reports 4001 and
        // then onStopped.
        if (!started && fromTimer && !fromUser && threadRunning) {
            callback.onStateChanged(this, 4001);
        }
        synchronized (lock) {
            this.stopped = true;
            this.prepared = false;
            this.paused = false;
            this.canSendData = false;
            // stop() is only called after a start, since MediaPlayer throws IllegalStateException
            // for stop in some states.
            if (started) {
                this.started = false;
                mediaPlayer.stop();
            }
        }
        releaseMediaPlayer();
        SpeechLogger.logV(" player released");
        try {
            if(playerThread!=null){
                playerThread.quit();
                playerThread=null;
            }
            if (null != handler) {
                // Drops queued commands so nothing runs after the thread quits.
                handler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing threadRunning lets a later doStart create a new thread. onStopped fires only
        // for non-user stops.
        if (threadRunning) {
            threadRunning = false;
            if (fromTimer) {
                callback.onStopped(this);
            }
        }
    }

    public void sendCommand(int what) {
        if (null != handler) {
          handler.sendEmptyMessage(what);
        }
    }


    class PlayerThread extends HandlerThread {

        public PlayerThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // Runs on the new thread, so the handler is bound to its looper; command 0 then starts
            // the work.
            handler = new PlayerHandler(this, getLooper());
            sendCommand(0);
        }
    }
}
