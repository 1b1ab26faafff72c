/*
 * A reusable (ViewModel) -> Unit value shared through its instance.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * 空函数体
 */
class ExtFunUtilViewModelNoOp : (ViewModel) -> Unit {
    companion object {
        @JvmField
        val instance = ExtFunUtilViewModelNoOp()
    }
    /**
     * Ignores the ViewModel, so it serves as a shared do-nothing callback.
     */
    override fun invoke(t: ViewModel) {
    }
}
