/*
 * Namespace for parameter-config types. None of them has members, and the private constructors
 * stop outside code from making instances.
 */
package com.didi.sdk.foundation.net.biz;

/** Which request parameters the network SDK sends or removes, as a remote config sets it. */
public final class RequestParamsController {
    private RequestParamsController() {
    }

    /** A parameter config. */
    public static final class Config {
        private Config() {
        }

        /** An operation removing parameters from a request. */
        public interface RemoveParamOpI {
        }
    }
}
