/*
 * Publishes countdown ticks to the task's LiveData as state 2, with remaining and total seconds.
 * On finish it cancels the task's job and then runs the finish callback.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import kotlin.math.ceil

class CloseRefreshTimeCountListener internal constructor(
    private val task: InstantOrderListViewModel.StartCloseCountDownTask,
    private val countDownFinish: () -> Unit
) : CountDownListener() {

    override fun onTick(millisUntilFinished: Long) {
        task.callback?.invoke(true)
        task.liveData.apply {
            // value!! throws if the LiveData holds no value yet.
            value = value!!.apply {
                state = 2
                // Remaining time rounded up to whole seconds
                val totSec = millisUntilFinished * 1.0 / 1000
                // For example, 4200 ms becomes 4.2, which rounds up to 5.
                remainSeconds = ceil(totSec).toLong()
                totalSeconds = totalTime()
            }
        }
    }

    override fun onFinish() {
        task.job?.cancel()
        countDownFinish()
    }
}
