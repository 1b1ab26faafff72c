/*
 * Supplies a LayoutInflater built from AppProvider's application Context as a zero-argument
 * function.
 */
package com.didi.sdk.foundation.tools

import android.view.LayoutInflater

internal class ExtFunctionUtilLayoutInflater : () -> LayoutInflater {
    companion object {
        @JvmField
        internal val instance: ExtFunctionUtilLayoutInflater = ExtFunctionUtilLayoutInflater()
    }
    /**
     * A new lookup happens on every call.
     */
    override fun invoke(): LayoutInflater = LayoutInflater.from(AppProvider.getAppContext())
}
