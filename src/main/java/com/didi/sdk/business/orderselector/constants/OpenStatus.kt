/*
 * Maps the server's integer status code to open or closed.
 */
package com.didi.sdk.business.orderselector.constants

/** Whether the order selector is open to the driver now (the server's status code). */
enum class OpenStatus(val code: Int) {
    OPEN(1),
    CLOSED(0),
}
