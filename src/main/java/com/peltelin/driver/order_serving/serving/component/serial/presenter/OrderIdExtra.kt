/*
 * Acts as an Intent transformer that stores the captured order id under "param_serial_strive_oid"
 * and returns the intent from putExtra.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.content.Intent

/**
 * 给 Intent 附加抢单订单 id 的 extra
 */
internal class OrderIdExtra(private val oid: String): (Intent) -> Intent {

    /**
     * Lets an instance be passed wherever an (Intent) -> Intent function is expected.
     */
    override fun invoke(intent: Intent): Intent = withOrderId(intent)

    fun withOrderId(serviceIntent: Intent): Intent {
        return serviceIntent.putExtra("param_serial_strive_oid", oid)
    }
}
