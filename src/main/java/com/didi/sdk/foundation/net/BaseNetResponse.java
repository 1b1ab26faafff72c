/*
 * Holds the fields Gson fills from every driver API answer, and builds the envelope for a call
 * that got no usable answer.
 */
package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

/** The envelope every driver API answer has: errno 0 for success. */
public class BaseNetResponse {
    /** The errno of an answer that never came: no connection, an HTTP error or an unreadable body. */
    public static final int ERRNO_NET = -1;

    /**
     * An answer body without errno leaves this at 0, which NetClient counts as success.
     */
    @SerializedName("errno")
    public int errno;
    @SerializedName("errmsg")
    public String errmsg;

    public static BaseNetResponse netError(String msg) {
        BaseNetResponse response = new BaseNetResponse();
        response.errno = ERRNO_NET;
        response.errmsg = msg;
        return response;
    }
}
