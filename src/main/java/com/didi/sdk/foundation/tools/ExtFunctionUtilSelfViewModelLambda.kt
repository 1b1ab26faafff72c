package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

/**
 * 空函数体
 */
class ExtFunctionUtilSelfViewModelLambda : (ViewModel) -> Unit {
    companion object {
        @JvmField
        val instance = ExtFunctionUtilSelfViewModelLambda()
    }
    override fun invoke(t: ViewModel) {
    }
}
