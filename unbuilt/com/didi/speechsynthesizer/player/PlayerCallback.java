package com.didi.speechsynthesizer.player;

/**
 * the interface used to notify the audio player's state
 */
public interface PlayerCallback {
    /**
     * Called when a player stops with notification on. An explicit stop() on PcmDataPlayer does
     * not call it.
     */
    void onStop(BasePlayer player);

    /**
     * the player is waiting for data package
     */
    void onWaitForData(BasePlayer player);

    /**
     * new data has been fed to the player
     */
    void onDataReady(BasePlayer player);

    void onStart(BasePlayer player);

    void onStateChanged(BasePlayer player, int state);

    void onData(BasePlayer player, byte[] data, int length);
}
