/*
 * Reports a seen notice to the driver API through one shared instance. Each call sends one request
 * carrying the driver's uid and the given parameter, and does not wait for the answer.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.BaseNetResponse;

/** Tells the driver API that the driver saw a notice (a dialog button's notice parameter). */
public final class NoticeService {
    private static final NoticeService INSTANCE = new NoticeService();

    private NoticeService() {
    }

    public static NoticeService getInstance() {
        return INSTANCE;
    }

    /** Sends {@code dNotice/index} with the parameter; the answer is not needed. */
    public void notice(String param) {
        NetRequest request = new NetRequest.Builder().setApi("dNotice/index")
                .addParam("uid", DriverInfoService.getInstance().getUid()).addParam("param", param).build();
        // The empty adapter subclass overrides nothing, so neither the answer nor an error is
        // acted on.
        NetRequestManager.getInstance().send(request, new NetRequestCallbackAdapter<BaseNetResponse>() {
        });
    }
}
