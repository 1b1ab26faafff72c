package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer thread;

    CompletionListener(AudioPlayer thread) {
        this.thread = thread;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The finished temp file is deleted. Then playback either stops with notification, or
        // command 2 requests the next chunk when the source is not finished.
        thread.prepared = false;
        if (thread.tempFile != null && thread.tempFile.exists()) {
            thread.tempFile.delete();
            SpeechLogger.logV(thread.tempFile.getName() + " deleted");
        }
        if (thread.dataSource.isFinished()) {
            thread.doStop(false, true);
            SpeechLogger.logD("player stopped");
        } else {
            thread.sendCommand(2);
        }
    }
}
