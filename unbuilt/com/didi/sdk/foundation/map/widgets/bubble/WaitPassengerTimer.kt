/*
 * Countdown timer that passes the remaining time to its owning strategy on each tick, and clears
 * the strategy's timer at the tick limit or when it finishes.
 */
package com.didi.sdk.foundation.map.widgets.bubble

import com.didi.sdk.tools.utils.LocalCountDownTimer

class WaitPassengerTimer(private val outer: WaitPassengerBubbleShowStrategy, millisInFuture: Long, countDownInterval: Long)
    : LocalCountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Stop once the tick limit is reached
        if (outer.tickCount >= outer.maxTickCount ){
            outer.timer?.cancel()
            outer.clearTimer()
            return
        }
        outer.run {
            updateRemaining(millisUntilFinished)
            // Incremented after the update, so the next tick's limit check includes this tick.
            tickCount++
        }
    }

    override fun onFinish() {
        outer.clearTimer()
    }
}
