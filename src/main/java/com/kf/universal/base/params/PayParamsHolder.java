/*
 * A process-wide slot for the current pay order's params. It is read and written only through the
 * static getter and setter, and it stays null until it is set.
 */
package com.kf.universal.base.params;

import com.kf.universal.open.param.UniversalPayParams;

/** Holds the params of the order being paid, for the pay events to carry; null when none. */
public final class PayParamsHolder {
    /**
     * volatile, so a value set on one thread is seen by reads on any other thread without locking.
     */
    private static volatile UniversalPayParams payParams;

    private PayParamsHolder() {
    }

    public static UniversalPayParams getPayParams() {
        return payParams;
    }

    public static void setPayParams(UniversalPayParams params) {
        payParams = params;
    }
}
