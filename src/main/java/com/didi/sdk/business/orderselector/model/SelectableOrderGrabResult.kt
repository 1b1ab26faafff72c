/*
 * Gson fills this object from the grab response. errno is inherited from BaseNetResponse and
 * decides which fields of data the dispatcher reads.
 */
package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The driver API's answer to grabbing an order from the selector (`dOrder/grab`). */
class SelectableOrderGrabResult : BaseNetResponse() {
    @SerializedName("oid")
    var orderID: String = ""
    /**
     * Null when the response has no data; the grab dispatch then falls back to defaults.
     */
    var data: Data? = null

    /** What a refused grab carries: the message, the order the driver serves, the start-off interception. */
    class Data {
        var message: String? = null
        /**
         * Read only when a grab conflicts (errno 3002).
         */
        @SerializedName("current_oid")
        var currentOid: String? = null
        var intercept: OnlineStateServiceProvider.SetOnlineStatusResponse? = null
    }
}
