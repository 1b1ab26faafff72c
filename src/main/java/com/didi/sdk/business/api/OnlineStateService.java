package com.didi.sdk.business.api;

/** Whether the driver is online (taking orders). */
public final class OnlineStateService {
    private static final OnlineStateService INSTANCE = new OnlineStateService();
    private boolean online;

    private OnlineStateService() {
    }

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }
}
