/*
 * Keeps the screen's disable info in LiveData. When the status is closed and the end time is still
 * ahead by server time, it starts a countdown whose finish sets that info to null. setupWith loads
 * the info from the fragment arguments, and onCleared cancels any running timer.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.orderselector.constants.OpenStatus
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.view.instant_list.InstantCountDownTimer
import com.didi.sdk.business.orderselector.util.ServerTime
import com.didi.sdk.tools.utils.TimerCount

class TimeFenceInterceptViewModel : ViewModel() {

    /**
     * Writable only inside the module; the countdown listener writes null here when it finishes.
     */
    internal val mutablePageInfo = MutableLiveData<OrderSelectorDisableInfo?>()
    val pageInfo: LiveData<OrderSelectorDisableInfo?> = mutablePageInfo

    private var timer: TimerCount? = null

    private val disallowTimeCountListener =
            DisallowTimeCountListener(this)

    fun setupWith(fragment: TimeFenceInterceptFragment) {
        val info: OrderSelectorDisableInfo? =
                fragment.arguments?.getParcelable("disallowInfo")
        if (null != info) {
            mutablePageInfo.value = info

            // 开始处理禁时倒计时
            if (info.status == OpenStatus.CLOSED.code) {
                val headerInfo = info.headerInfo
                if (null != headerInfo) {
                    // 如果有禁时倒计时，需要启动倒计时
                    val disallowDuration = headerInfo.endTime.takeIf {
                        it > 0
                    }?.let {
                        it - ServerTime.instance.now()
                    }
                    if (null != disallowDuration && disallowDuration > 0) {
                        startDisallowCountDown(disallowDuration)
                    }
                }
            }
        }
    }

    private fun startDisallowCountDown(countDown: Long) {
        // Cancels any previous timer so that repeated calls to setupWith do not leave two timers
        // running.
        stopDisallowCountDown()

        timer = InstantCountDownTimer(countDown, disallowTimeCountListener)
            .also { it.start() }
    }

    private fun stopDisallowCountDown() {
        timer?.cancel()
    }

    override fun onCleared() {
        stopDisallowCountDown()
        super.onCleared()
    }
}
