/*
 * Handles position events for PcmDataPlayer. Periodic events only log, and only while the player
 * is not stopping. Reaching the marker marks the player as stopping and calls doStop with notify
 * set, which releases the track and can report onStop.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class PcmPlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final PcmDataPlayer player;

    PcmPlaybackListener(PcmDataPlayer player) {
        this.player = player;
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (player.stopping) { return; }
        SpeechLogger.logV("keep running");
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        player.stopping = true;
        player.doStop(false, true);
        SpeechLogger.logD("player stopped");
    }
}
