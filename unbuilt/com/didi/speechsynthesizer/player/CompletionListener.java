/*
 * When a MediaPlayer finishes a clip, this listener marks the AudioPlayer unprepared and deletes
 * its temporary file if one exists. It then stops the player once the data source reports
 * finished, or otherwise sends command 2 to go on.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer player;

    CompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.prepared = false;
        if (player.tempFile != null && player.tempFile.exists()) {
            player.tempFile.delete();
            SpeechLogger.logV(player.tempFile.getName() + " deleted");
        }
        if (player.dataSource.isFinished()) {
            player.doStop(false, true);
            SpeechLogger.logD("player stopped");
        } else {
            player.sendCommand(2);
        }
    }
}
