/*
 * Wraps LocalBroadcastManager so callers register receivers and send intents without holding a
 * context; manager, context and debug flag come from lookups on every access.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's local broadcasts: register, unregister and send, within the process. */
object BroadcastUtil {
    private const val TAG = "BroadcastUtil"

    /** The app context, looked up on each use (the app object can be replaced, as in a new process). */
    val appContext: Context get() = BroadcastUtilAppContext.instance()

    private val isDebuggable: Boolean get() = BroadcastUtilIsDebuggable.instance()

    private val local: LocalBroadcastManager get() = BroadcastUtilLocal.instance()

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) = registerReceiver(receiver, actions.toList())

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, actions: List<String>) {
        // One filter holds every action; an empty list registers a receiver that matches nothing.
        local.registerReceiver(receiver, IntentFilter().apply { actions.forEach { addAction(it) } })
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) = local.unregisterReceiver(receiver)

    /** Sends the action, with the extras [fill] puts on the intent. */
    @JvmStatic
    fun sendBroadcast(action: String, fill: (Intent) -> Intent = { it }) {
        if (isDebuggable) Log.d(TAG, "send $action")
        local.sendBroadcast(fill(Intent(action)))
    }
}
