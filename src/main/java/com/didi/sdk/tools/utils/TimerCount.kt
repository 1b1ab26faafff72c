/*
 * A countdown handle whose whole contract is cancel, which each subclass implements to stop its
 * own countdown.
 */
package com.didi.sdk.tools.utils

/** A running countdown that can be stopped. */
abstract class TimerCount {
    abstract fun cancel()
}
