/*
 * now() returns the device's System.currentTimeMillis through one shared instance.
 */
package com.didi.sdk.business.orderselector.util

/** The time the selector's server times (such as a time fence's end) are compared with, in ms. */
class ServerTime private constructor() {
    fun now(): Long = System.currentTimeMillis()

    companion object {
        val instance = ServerTime()
    }
}
