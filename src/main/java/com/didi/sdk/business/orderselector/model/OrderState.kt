/*
 * A mutable holder that the view model changes and then republishes through LiveData.
 */
package com.didi.sdk.business.orderselector.model

/** The instant list's state (0: normal, 2: closing or held back) and its close countdown, in seconds. */
class OrderState {
    var state = 0
    var remainSeconds = 0L
    var totalSeconds = 0L
}
