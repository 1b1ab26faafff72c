/*
 * On a MediaPlayer error, logs the code and calls the player's doStart. Returning false lets
 * MediaPlayer go on to call its completion listener.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * Lisener MediaPlayer 异常方法
 */
class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayer player;

    MediaErrorListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SpeechLogger.logE("mediaPaly  is error==" + what);
        player.doStart();
        return false;
    }
}
