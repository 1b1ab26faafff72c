/*
 * Prefixes every message with "Serving: " before passing it to the log service.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.LogService

/** The log of the order in service. */
object ServingLog {
    @JvmStatic
    fun log(msg: String) = LogService.getInstance().log("Serving: $msg")
}
