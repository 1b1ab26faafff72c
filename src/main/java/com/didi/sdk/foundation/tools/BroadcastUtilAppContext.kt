/*
 * Exposes the application Context as a zero-argument function backed by AppProvider.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

internal class BroadcastUtilAppContext : () -> Context {
    companion object {
        @JvmField
        internal val instance: BroadcastUtilAppContext = BroadcastUtilAppContext()
    }
    /**
     * Nothing is cached; each call asks AppProvider again.
     */
    override fun invoke(): Context = AppProvider.getAppContext()
}
