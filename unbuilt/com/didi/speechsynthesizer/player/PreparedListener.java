/*
 * Sets AudioPlayer's pendingData to 0 when its MediaPlayer reports that it is prepared; it does
 * nothing else.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer player;

    PreparedListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.pendingData = 0;
    }
}
