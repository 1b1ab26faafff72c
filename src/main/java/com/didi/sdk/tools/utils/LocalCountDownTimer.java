/*
 * Subclasses supply onTick and onFinish; both constructor arguments are milliseconds, passed
 * straight to CountDownTimer.
 */
package com.didi.sdk.tools.utils;

import android.os.CountDownTimer;

/** The driver SDK's countdown: the platform's CountDownTimer, ticking on the main thread. */
public abstract class LocalCountDownTimer extends CountDownTimer {
    public LocalCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
