/*
 * Process-wide callback registry fed by DiPushService: onError passes the code to every callback,
 * while onKickOff does not call them but hands each one to PushFlavorConfig.addPushOnKickOffError.
 */
package com.didi.sdk.foundation.push.didi.connection

import com.didi.sdk.foundation.push.PushFlavorConfig
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the registered callbacks of the push connection's errors. */
object PushConnStateListener {
    fun interface Callback {
        fun onError(code: Int)
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()

    @JvmStatic
    fun add(callback: Callback) {
        // addIfAbsent keeps one entry per callback, so adding twice still means one call per
        // event.
        callbacks.addIfAbsent(callback)
    }

    @JvmStatic
    fun remove(callback: Callback) {
        callbacks.remove(callback)
    }

    /** The server kicked this client off. */
    @JvmStatic
    fun onKickOff() = callbacks.forEach { PushFlavorConfig.addPushOnKickOffError(it) }

    @JvmStatic
    fun onError(code: Int) = callbacks.forEach { it.onError(code) }
}
