/*
 * Keeps only the latest fee in a LiveData, which also hands it to each new observer.
 */
package com.peltelin.driver.order_serving.charge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Passes the running fee on to whoever shows the order in service: the newest fee, observable. */
object FeeDispatcher {
    private val _fee = MutableLiveData<FeeInfo>()
    val fee: LiveData<FeeInfo> = _fee

    @JvmStatic
    fun dispatch(feeInfo: FeeInfo) {
        // setValue must be called on the main thread.
        _fee.value = feeInfo
    }
}
