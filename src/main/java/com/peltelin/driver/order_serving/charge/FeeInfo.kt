/*
 * Mutable holder of one fee reading, sent through FeeDispatcher.
 */
package com.peltelin.driver.order_serving.charge

/** The running fee of an order in service. */
class FeeInfo {
    var oid: String? = null
    var timestamp: Int = 0
    var totalFee: String? = null
    var fee: Double = 0.0
}
