/*
 * Countdown listener that clears the view model's page info when the countdown ends and ignores
 * each tick.
 */
package com.didi.sdk.business.orderselector.view.timefence

import com.didi.sdk.business.orderselector.view.instant_list.CountDownListener

/**
 * 禁时倒计时的回调
 */
internal class DisallowTimeCountListener(private val viewModel: TimeFenceInterceptViewModel) :
        CountDownListener() {

    override fun onFinish() {
        // InfoObserver handles a null value by animating the page out.
        viewModel.mutablePageInfo.value = null
    }

    override fun onTick(millisUntilFinished: Long) {
        return
    }
}
