/*
 * Drives PCM playback on the PcmPlayer playback thread's looper, acting only on message 2. Each
 * message tries, in order: a leftover buffer from a partial write, a silence flush once data has
 * ended, detecting that the source has finished, polling while no data is ready, and finally
 * writing the next chunk. All state lives in the owning player and is read and changed here
 * (pcmData, endOfData, totalBytes, audioTrack, trackLock, paused). Every write or empty poll calls
 * scheduleNext, which keeps the loop going.
 */
package com.didi.speechsynthesizer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.data.AudioChunk;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class PlaybackHandler extends Handler {
    final PcmPlayer.PlaybackThread player;

    PlaybackHandler(PcmPlayer.PlaybackThread player, Looper looper) {
        super(looper);
        this.player = player;
    }

    // 在这里接收数据同时写入到AudioTrack里面
    @Override
    public void handleMessage(Message msg) {
        // While paused, any leftover stays in pcmData until a later message.
        if (msg.what != 2 || player.owner.paused) {
            return;
        }
        if (player.owner.pcmData != null) {
            // Remaining bytes from a partial write are retried before any new chunk; a copy is
            // passed in.
            writeChunk(player.owner.pcmData.clone());
            return;
        }
        if (player.owner.endOfData && player.owner.audioTrack != null) {
            SpeechLogger.logV("write empty: " + player.owner.bufferSize);
            try {
                // One buffer of silence follows the end of data, then pending messages are
                // cleared, so the loop stops.
                player.owner.audioTrack.write(new byte[player.owner.bufferSize], 0, player.owner.bufferSize);
            } catch (Exception ignored) {
            }
            removeCallbacksAndMessages(null);
            return;
        }

        if (player.owner.manager.isFinished()) {
            SpeechLogger.logD("no more data, will stop");
            player.owner.endOfData = true;
            try {
                // When no audio was ever written, playback is started on silence. Otherwise the
                // marker is set at totalBytes / 2, counting two bytes per frame; for example,
                // 32000 bytes gives frame 16000.
                if (player.owner.totalBytes == 0) {
                    //start player
                    this.startPlayback();
                } else {
                    synchronized (player.owner.trackLock) {
                        if (player.owner.audioTrack != null) {
                            player.owner.audioTrack.setNotificationMarkerPosition(player.owner.totalBytes / 2);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (!player.owner.manager.hasData()) {
            // No data available, wait a bit and retry.
            try {
                // Sleeps 20 ms on the playback thread, then posts the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                SpeechLogger.logD("cancel wait package");
            }
            player.owner.scheduleNext();
        } else if (!player.owner.paused) {
            try {
                player.owner.ensureTrack();
                AudioChunk data = player.owner.manager.nextChunk();
                // Adds up all bytes written so the end marker can be placed.
                player.owner.totalBytes += data.data.length;
                player.owner.chunkPosition = data.position;
                writeChunk(data.data);
            } catch (Exception ignored) {
            }
        }
    }

    private void writeChunk(byte[] data) {
        if (player.owner.paused) {
            // Stores the whole chunk to resend after resuming.
            player.owner.pcmData = data;
            SpeechLogger.logE("track paused");
            return;
        }

        try {

            int ret = player.owner.audioTrack.write(data, 0, data.length);
            SpeechLogger.logD("audioTrackManager--==" + data.length + "the write data==" + ret + "==play==" + player.owner.audioTrack.getPlaybackHeadPosition());
            player.owner.callback.onData(player.owner, data, ret);
            // A partial write keeps the rest. For example, with 4096 bytes and ret 1024, the last
            // 3072 bytes go into pcmData. A negative ret counts as 0, so the whole buffer is kept.
            if (ret < data.length) {
                //Only part was written.
                if (ret < 0) {
                    SpeechLogger.logW("track.write ret < 0(" + ret);
                    ret = 0;
                }
                player.owner.pcmData = new byte[data.length - ret];
                System.arraycopy(data, ret, player.owner.pcmData, 0, data.length - ret);
                SpeechLogger.logE("not write all, remain: " + player.owner.pcmData.length);
            } else {
                player.owner.pcmData = null;
            }
            SpeechLogger.logD("onNewDataArrive-----==" + data.length);
            player.owner.scheduleNext();
        } catch (Exception ignored) {
        }
    }


    private void startPlayback() {
        synchronized (player.owner.trackLock) {
            if (player.owner.audioTrack != null) {
                player.owner.audioTrack.play();
                // With no audio, the marker at frame 1 is passed once the silence written next is
                // played.
                player.owner.audioTrack.setNotificationMarkerPosition(1);
                player.owner.audioTrack.write(new byte[player.owner.bufferSize], 0, player.owner.bufferSize);
            }
        }
    }
}
