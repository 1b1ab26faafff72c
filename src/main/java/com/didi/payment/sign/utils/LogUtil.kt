/*
 * A thin wrapper over Log.d; @JvmStatic lets Java call LogUtil.d directly.
 */
package com.didi.payment.sign.utils

import android.util.Log

/** The sign module's log. */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
