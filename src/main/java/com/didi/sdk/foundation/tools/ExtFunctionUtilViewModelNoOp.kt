/*
 * A reusable (ViewModel) -> Unit value for any parameter of that type.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * 空函数体
 */
class ExtFunctionUtilViewModelNoOp : (ViewModel) -> Unit {
    companion object {
        @JvmField
        val instance = ExtFunctionUtilViewModelNoOp()
    }
    /**
     * Accepts any ViewModel and does nothing; invoking it has no effect.
     */
    override fun invoke(t: ViewModel) {
    }
}
