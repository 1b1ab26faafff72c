/*
 * Records one OmegaSDK event per tap on a trip evaluation option, with the tapped option's state
 * as its only parameter.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didichuxing.omega.sdk.init.OmegaSDK

/** Tracks the driver's taps on the trip evaluation. */
object EvaluateTracker {
    @JvmStatic
    fun trackOptionClick(state: Int) = OmegaSDK.trackEvent("hh_trip_evaluate_option_ck", mapOf<String, Any>("state" to state))
}
