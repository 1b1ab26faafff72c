/*
 * Concrete StartCloseCountDownTask that passes its LiveData, optional countdown timer and callback
 * straight to the base constructor, and keeps a private view model reference.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.orderselector.model.OrderState

class StartCloseCountDownTaskImpl internal constructor(
    private val viewModel: InstantOrderListViewModel,
    liveData: MutableLiveData<OrderState>,
    job: CountDownTimer?,
    callback: (Boolean) -> Unit
) : InstantOrderListViewModel.StartCloseCountDownTask(liveData, job, callback)
