/*
 * Abstract base that holds the config, data source, callback and lifecycle flags, which subclasses
 * and their handler and listener classes read and set directly. pause calls doPause(true) and stop
 * calls doStop(true, false); both do nothing unless a subclass overrides them.
 */
package com.didi.speechsynthesizer.player;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.data.DataSource;

public abstract class BasePlayer implements PlayerControl {
    private static int state = 3;

    public static int getState() {
        return state;
    }

    protected PlayerConfig config;
    public DataSource dataSource;
    public PlayerCallback callback;
    protected boolean started = false;
    protected boolean startNotified = false;
    protected boolean paused = false;
    protected boolean waitingForData = false;
    protected boolean stopped = false;
    protected boolean released;
    /**
     * Volatile, because it is set and read from different threads, such as the playback thread and
     * the track's listener.
     */
    protected volatile boolean stopping = false;

    @Deprecated
    protected void doPause(boolean force) {
    }

    @Override
    public void pause() {
        doPause(true);
    }

    @Deprecated
    protected void doStop(boolean force, boolean immediate) {
    }

    @Override
    public void stop() {
        doStop(true, false);
    }
}
