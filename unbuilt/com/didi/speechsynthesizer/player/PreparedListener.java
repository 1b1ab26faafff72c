package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayer thread;

    PreparedListener(AudioPlayer thread) {
        this.thread = thread;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Clears the owning AudioPlayer's pendingData once its MediaPlayer has prepared.
        thread.pendingData = 0;
    }
}
