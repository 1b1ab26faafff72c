package com.didi.sdk.business.broadorder.model

import java.io.Serializable

/** An order offered to the driver: its id and the text spoken for it. */
class BroadOrder(
    @JvmField var mOid: String = "",
    @JvmField var mPlayTxt: String? = null,
) : Serializable {
    /** How the order was dispatched to the driver (0: broadcast). */
    var dispatchType: Int = 0
}
