/*
 * Runs on AudioPlayer's player thread and drives its data loop by message code. Code 0 checks the
 * data source: with data ready it clears any pending wait and sends 2; when the source is finished
 * it may stop; otherwise it sleeps 20 ms, reports the wait once and sends 0 again to poll. Code 2
 * takes the next chunk and plays it through one of two paths picked by a config parameter, or
 * falls back to 0 when no chunk is ready.
 */
package com.didi.speechsynthesizer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.DataChunk;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class PlayerHandler extends Handler {
    final AudioPlayer.PlayerThread owner;

    PlayerHandler(AudioPlayer.PlayerThread audioPlayerPlayerThread, Looper looper) {
        super(looper);
        owner = audioPlayerPlayerThread;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                if (owner.audioPlayer.dataSource.hasNext()) {
                    // When stopped or paused the loop ends here and sends no further message, so a
                    // later command has to restart it.
                    if (owner.audioPlayer.stopped || owner.audioPlayer.paused) {
                        break;
                    }
                    if (owner.audioPlayer.waitingForData) {
                        owner.audioPlayer.callback.onDataReady(owner.audioPlayer);
                        owner.audioPlayer.waitingForData = false;
                    }
                    owner.audioPlayer.sendCommand(2);
                } else if (owner.audioPlayer.dataSource.isFinished()) {
                    SpeechLogger.logD("no more data");
                    // Stops only when the player started but never reported onStart, meaning
                    // nothing was played; otherwise this branch does nothing.
                    if (!owner.audioPlayer.startNotified && owner.audioPlayer.started) {
                        owner.audioPlayer.doStop(true, true);
                    }
                } else {
                    try {
                        // The sleep blocks this thread, so polling with no data runs about once
                        // every 20 ms.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        SpeechLogger.logD("cancel wait package");
                    }
                    // onWaitForData fires once per wait and only after start was reported; the
                    // first branch clears waitingForData when data arrives again.
                    if (owner.audioPlayer.startNotified && !owner.audioPlayer.waitingForData) {
                        owner.audioPlayer.waitingForData = true;
                        owner.audioPlayer.callback.onWaitForData(owner.audioPlayer);
                    }
                    SpeechLogger.logV("wait for new data...");
                    owner.audioPlayer.sendCommand(0);
                }
                break;
            }
            case 2: {
                if (!owner.audioPlayer.paused) {
                    if (owner.audioPlayer.dataSource.hasNext()) {
                        DataChunk chunk = owner.audioPlayer.dataSource.next();
                        owner.audioPlayer.lastChunkLength = Math.abs(chunk.size);
                        byte[] data = chunk.data;
                        // For a finished source an empty last chunk stops the player at once,
                        // while a last chunk with data is still played below.
                        if (owner.audioPlayer.dataSource.isFinished()) {
                            SpeechLogger.logD("all data enqueued");
                            if (data.length == 0) {
                                owner.audioPlayer.doStop(false, true);
                            }
                        }
                        if (data.length > 0) {
                            // A value of "3" for the "aue" parameter sends the bytes through
                            // playBytesOf; any other value plays them as raw PCM.
                            if (owner.audioPlayer.config.getParams().get("aue")
                                    .equals("3")) {
                                AudioPlayer.playBytesOf(owner.audioPlayer, data);
                            }else {
                                owner.audioPlayer.playPcm(data);
                            }
                            SpeechLogger.logD("player playing");
                        }
                    } else {
                        owner.audioPlayer.sendCommand(0);
                    }
                }
                break;
            }
        }
        super.handleMessage(msg);
    }
}
