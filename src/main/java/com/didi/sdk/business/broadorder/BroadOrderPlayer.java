/*
 * Plays a raw sound resource once per call with a new MediaPlayer, through one shared instance. No
 * reference to the players is kept.
 */
package com.didi.sdk.business.broadorder;

import android.media.MediaPlayer;

import com.didi.sdk.business.api.LogService;
import com.didi.sdk.business.broadorder.model.BroadOrder;
import com.peltelin.driver.app.AppHolder;

/** Plays the sounds of the orders offered to the driver. */
public final class BroadOrderPlayer {
    private static final BroadOrderPlayer INSTANCE = new BroadOrderPlayer();

    private BroadOrderPlayer() {
    }

    public static BroadOrderPlayer getInstance() {
        return INSTANCE;
    }

    /** Plays the sound (a raw resource) for the order; the player is let go when it ends. */
    public void play(BroadOrder order, int rawRes) {
        MediaPlayer player = MediaPlayer.create(AppHolder.getApplication(), rawRes);
        // MediaPlayer.create returns null when the resource cannot be prepared; the failure is
        // only logged and nothing plays.
        if (player == null) {
            LogService.getInstance().info("BroadOrderPlayer", "cannot play the sound of order " + order.mOid);
            return;
        }
        // Releasing on completion frees each player, since no field keeps it.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
