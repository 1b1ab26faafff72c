/*
 * Keeps the driver's online flag in one shared instance and changes it only on a successful answer
 * from the driver API. setOnlineStatus posts the driver's uid and the request's status. A zero
 * errno with no interception data sets the flag to the request's direction, e.g. a start-off sets
 * online to true. startOff is the same path with status 1.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.business.api.OnlineStateServiceProvider.OnlineState;
import com.didi.sdk.business.api.OnlineStateServiceProvider.OnlineStatusRequest;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.carstatus.InterceptDialogs;
import com.didi.sdk.business.view.dialog.base.OnlineStateCallback;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Whether the driver is online (taking orders); goes online (start-off) and offline (end-off)
 * through the driver API ({@code dSetOnlineStatus/index}). An answer with an interception shows
 * its dialog instead (InterceptDialogs); every answer's errno goes to OnlineStateCallback.
 */
public final class OnlineStateService {
    private static final OnlineStateService INSTANCE = new OnlineStateService();
    /**
     * Volatile, so a write on one thread is seen at once by readers on others; it stays false
     * until an answer or setState changes it.
     */
    private volatile boolean online;

    private OnlineStateService() {
    }

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Only the state's online flag is kept; the answer handler below calls this too.
     */
    public void setState(OnlineState state) {
        online = state.online;
    }

    public void startOff() {
        setOnlineStatus(OnlineStatusRequest.startOff());
    }

    public void setOnlineStatus(final OnlineStatusRequest request) {
        NetRequest netRequest = new NetRequest.Builder().setApi("dSetOnlineStatus/index")
                .addParam("uid", DriverInfoService.getInstance().getUid()).addParam("status", request.status).build();
        NetRequestManager.getInstance().send(netRequest, new NetRequestCallbackAdapter<SetOnlineStatusResponse>() {
            @Override
            public void onReceiveResponse(String id, SetOnlineStatusResponse response) {
                OnlineStateCallback.INSTANCE.handleCallback(response.errno);
                // A non-zero errno leaves the flag unchanged and shows no dialog, so the driver
                // stays in the previous state.
                if (response.errno != 0) {
                    return;
                }
                // With an interception the flag is not touched: e.g. an end-off answered with
                // intercept_data keeps online true while its dialog shows.
                if (response.data != null && response.data.intercept_data != null) {
                    InterceptDialogs.show(request.isStartOff(), response.data);
                } else {
                    setState(new OnlineState(request.isStartOff()));
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                // Transport errors report their errno too, but never change the flag.
                OnlineStateCallback.INSTANCE.handleCallback(response.errno);
            }
        });
    }
}
