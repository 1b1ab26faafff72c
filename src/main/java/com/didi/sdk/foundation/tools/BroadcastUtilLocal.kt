/*
 * Supplies a LocalBroadcastManager through a zero-argument function, for the Context read from
 * BroadcastUtil.appContext.
 */
package com.didi.sdk.foundation.tools

import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class BroadcastUtilLocal : () -> LocalBroadcastManager {
    companion object {
        @JvmField
        internal val instance: BroadcastUtilLocal = BroadcastUtilLocal()
    }
    /**
     * The lookup runs on each call, not once at construction.
     */
    override fun invoke(): LocalBroadcastManager = LocalBroadcastManager.getInstance(BroadcastUtil.appContext)
}
