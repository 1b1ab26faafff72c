/*
 * Defaults to errNo -1 with null fields. The url in data is the page that the content link hands
 * to dataCallback.
 */
package com.didi.payment.sign.server.bean

/** The sign success dialog's info: errNo 0 with its texts and the page its link opens. */
class SignSucDialogResponse(var errNo: Int = -1, var errMsg: String? = null, var data: Data? = null) {
    class Data(var title: String? = null, var content: String? = null, var url: String? = null)
}
