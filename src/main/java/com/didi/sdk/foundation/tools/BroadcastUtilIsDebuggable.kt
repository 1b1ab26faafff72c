/*
 * Exposes AppProvider's debuggable check as a zero-argument Boolean function.
 */
package com.didi.sdk.foundation.tools

internal class BroadcastUtilIsDebuggable : () -> Boolean {
    companion object {
        @JvmField
        internal val instance: BroadcastUtilIsDebuggable = BroadcastUtilIsDebuggable()
    }
    /**
     * Evaluated anew on every invocation.
     */
    override fun invoke(): Boolean = AppProvider.isDebuggable()
}
