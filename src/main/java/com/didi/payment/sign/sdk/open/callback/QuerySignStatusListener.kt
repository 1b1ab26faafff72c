/*
 * A single-method listener that receives a status query's code, message and optional data.
 */
package com.didi.payment.sign.sdk.open.callback

/** The answer to a sign status query: errCode 0 is signed. */
interface QuerySignStatusListener {
    fun onResult(errCode: Int, errMsg: String, data: String?)
}
