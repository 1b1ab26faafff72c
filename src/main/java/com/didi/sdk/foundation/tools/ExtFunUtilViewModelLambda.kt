package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * 空函数体
 */
class ExtFunUtilViewModelLambda : (ViewModel) -> Unit {
    companion object {
        @JvmField
        val instance = ExtFunUtilViewModelLambda()
    }
    /**
     * Ignores the ViewModel, so it serves as a shared do-nothing callback.
     */
    override fun invoke(t: ViewModel) {
    }
}
