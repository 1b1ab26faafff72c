/*
 * Relays both AudioTrack position callbacks to the manager's positionListener field, reading it
 * anew at each event, so a listener set after the track is built still gets events; while the
 * field is null, events are ignored.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioTrack;

class ForwardingPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final AudioTrackManager manager;

    ForwardingPositionListener(AudioTrackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (manager.positionListener != null) {
            manager.positionListener.onPeriodicNotification(track);
        }
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        if (manager.positionListener != null) {
            manager.positionListener.onMarkerReached(track);
        }
    }
}
