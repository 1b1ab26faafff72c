/*
 * Holds one process-wide volatile flag that is read and written through static calls.
 * InterceptDialogs checks the flag and then sets it before it shows an end-off dialog.
 */
package com.didi.sdk.business.carstatus;

/**
 * Whether an end-off interception's dialog is waiting for the driver's answer; while it is, a
 * further end-off interception is not shown again.
 */
public final class InterceptStatus {
    private static volatile boolean processing;

    private InterceptStatus() {
    }

    public static boolean isProcessing() {
        return processing;
    }

    public static void setProcessing(boolean value) {
        processing = value;
    }
}
