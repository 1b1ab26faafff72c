/*
 * Wraps the platform CountDownTimer with a one-second interval and forwards its ticks and its
 * finish to the listener. It also stores the countdown's length in that listener as soon as it is
 * constructed.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.tools.utils.TimerCount

/** Counts [millis] down on the main thread, telling [listener] at once, each second and at the end. */
open class CountDownTimer(millis: Long, private val listener: CountDownListener) : TimerCount() {
    /**
     * The platform timer is created once, here, with the full length and a 1000 ms interval.
     */
    private val timer = object : android.os.CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) = listener.onTick(millisUntilFinished)

        override fun onFinish() = listener.onFinish()
    }

    init {
        listener.totalMillis = millis
    }

    fun start() {
        timer.start()
    }

    /**
     * Overrides TimerCount's cancel, so callers holding the base type also stop the platform
     * timer.
     */
    override fun cancel() {
        timer.cancel()
    }
}

/** The selector's countdown under the name the time-fence page uses. */
typealias InstantCountDownTimer = CountDownTimer
