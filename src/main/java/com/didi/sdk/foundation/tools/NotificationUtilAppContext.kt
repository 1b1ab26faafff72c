/*
 * Returns the application Context obtained from AppProvider as a zero-argument function.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

internal class NotificationUtilAppContext : () -> Context {
    companion object {
        /**
         * Java callers read this shared instance as a static field.
         */
        @JvmField
        internal val instance: NotificationUtilAppContext = NotificationUtilAppContext()
    }
    override fun invoke(): Context = AppProvider.getAppContext()
}
