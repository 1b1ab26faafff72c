/*
 * Every parameter has a default, so Kotlin adds a no-arg constructor, and a fresh reply reads as
 * errNo -1 with null texts.
 */
package com.didi.payment.sign.server.bean

/** The sign marketing info: errNo 0 with what signing brings. */
class SignMarketingResponse(var errNo: Int = -1, var errMsg: String? = null, var data: Data? = null) {
    class Data(var title: String? = null, var content: String? = null)
}
