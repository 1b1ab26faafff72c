/*
 * Groups the request, answer and state types of going online and offline, which OnlineStateService
 * builds and reads. The private constructor keeps the holder from being instantiated.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The types of going online (start-off) and offline (end-off) at the driver API. */
public final class OnlineStateServiceProvider {
    private OnlineStateServiceProvider() {
    }

    /** The driver API's answer to a start-off or end-off: done, or an interception to show. */
    public static class SetOnlineStatusResponse extends BaseNetResponse {
        /**
         * Null when the answer carries no data; OnlineStateService then sets the state with no
         * interception dialog.
         */
        public SetOnlineStatusData data;

        public static class SetOnlineStatusData {
            /** The pages the old-style dialogs' left and right buttons open. */
            public String left_url = "";
            /**
             * Defaults to empty, so code reading it without a parsed value sees an empty string
             * rather than null.
             */
            public String right_url = "";
            /** Present when the request was stopped and the driver has to answer a dialog. */
            public InterceptData intercept_data;
        }

        public static class InterceptData {
            /** For an end-off: 1 lets the driver go off by accepting; otherwise accepting only closes. */
            public int type;
            /** Which dialog shows it (InterceptDialogs.STYLE_*). */
            public int style;
            public DialogServiceProvider.DialogInfo dialog;
        }
    }

    /** A start-off or end-off request. */
    public static final class OnlineStatusRequest {
        /** 1: go online; 0: go offline. */
        public final int status;

        /**
         * Private, so only startOff (1) and endOff (0) make requests, and status takes no other
         * value.
         */
        private OnlineStatusRequest(int status) {
            this.status = status;
        }

        public static OnlineStatusRequest startOff() {
            return new OnlineStatusRequest(1);
        }

        public static OnlineStatusRequest endOff() {
            return new OnlineStatusRequest(0);
        }

        /**
         * Only status 1 counts as a start-off; endOff's 0 gives false.
         */
        public boolean isStartOff() {
            return status == 1;
        }
    }

    /** The driver's online state as the app holds it. */
    public static final class OnlineState {
        public final boolean online;

        public OnlineState(boolean online) {
            this.online = online;
        }

        /** Offline. */
        public static OnlineState defaultState() {
            return new OnlineState(false);
        }
    }
}
