/*
 * The start, pause and stop contract shared by the track manager and the players.
 */
package com.didi.speechsynthesizer.player;

public interface PlayerControl {
    void start();

    void pause();

    void stop();
}
