/*
 * CountDownTimer writes totalMillis when it is built, so totalTime() is valid before the first
 * tick; for example, 2500 ms gives 3.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import kotlin.math.ceil

/** Told each second of a [CountDownTimer] and at its end. */
abstract class CountDownListener {
    internal var totalMillis = 0L

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    /** The whole countdown's length in seconds, rounded up. */
    fun totalTime(): Long = ceil(totalMillis / 1000.0).toLong()
}
