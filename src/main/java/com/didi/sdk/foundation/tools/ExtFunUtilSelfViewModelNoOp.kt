/*
 * One reusable (ViewModel) -> Unit value for any parameter of that type.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * 空函数体
 */
class ExtFunUtilSelfViewModelNoOp : (ViewModel) -> Unit {
    companion object {
        @JvmField
        val instance = ExtFunUtilSelfViewModelNoOp()
    }
    /**
     * Deliberate no-op: the ViewModel argument is ignored and nothing runs.
     */
    override fun invoke(t: ViewModel) {
    }
}
