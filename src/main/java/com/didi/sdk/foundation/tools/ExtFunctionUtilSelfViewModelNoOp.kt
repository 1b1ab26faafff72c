/*
 * A single (ViewModel) -> Unit object, shared through instance, which @JvmField exposes to Java as
 * a static field.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * 空函数体
 */
class ExtFunctionUtilSelfViewModelNoOp : (ViewModel) -> Unit {
    companion object {
        @JvmField
        val instance = ExtFunctionUtilSelfViewModelNoOp()
    }
    override fun invoke(t: ViewModel) {
    }
}
