package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The driver's going online (start-off), as the driver API answers it. */
public final class OnlineStateServiceProvider {
    private OnlineStateServiceProvider() {
    }

    /** The answer to going online: errno 0, or an interception the driver must pass first. */
    public static class SetOnlineStatusResponse extends BaseNetResponse {
        public InterceptData data;

        /** What intercepts going online: its type. */
        public static class InterceptData {
            public int type;
        }
    }
}
