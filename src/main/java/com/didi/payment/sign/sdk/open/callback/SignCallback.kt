package com.didi.payment.sign.sdk.open.callback

/** The steps of a sign in the payment channel. */
interface SignCallback {
    /** The channel is being pulled up. */
    fun onPullStart()

    /** The user is back from the channel: its sign status must be pulled. */
    fun onRealSign()

    /** The sign ended: errCode 0 is success. */
    fun onResult(errCode: Int, errMsg: String, data: String?)
}
