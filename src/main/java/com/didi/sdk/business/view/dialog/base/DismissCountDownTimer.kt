/*
 * Counts down a dialog's display time. It reports each tick to the dialog as whole seconds left
 * and elapsed, and reports the finish with the full duration in seconds.
 */
package com.didi.sdk.business.view.dialog.base

import com.didi.sdk.tools.utils.LocalCountDownTimer

class DismissCountDownTimer(val showDurationInMillis: Long,
                            millisInFuture: Long,
                            countDownInterval: Long,
                            private val dialog: AbsDialogFragment) : LocalCountDownTimer(millisInFuture, countDownInterval) {

    val showDurationInSecond: Long = showDurationInMillis / 1000

    override fun onTick(millisUntilFinished: Long) {
        val leftDuration = millisUntilFinished / 1000
        // Integer division drops fractions: with a 5000 ms duration and 3000 ms left, the tick is
        // (3, 2); at 900 ms left it finishes early instead.
        if (leftDuration > 0) {
            dialog.onCountDownTick(leftDuration.toInt(), (showDurationInSecond - leftDuration).toInt())
        } else {
            cancel()
            onFinish()
        }
    }

    override fun onFinish() {
        dialog.onCountDownFinish(showDurationInSecond)
    }
}
