/*
 * Logs errors under one fixed tag with the caller's tag prefixed unseparated, so error("A", ": b")
 * logs "A: b".
 */
package com.didi.sdk.foundation.push.log

import android.util.Log

/** The push center's log. */
object PushLog {
    private const val TAG = "DiPush"

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(TAG, tag + msg)
    }
}
