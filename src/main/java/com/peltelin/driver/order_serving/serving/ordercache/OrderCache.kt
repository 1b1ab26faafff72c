/*
 * A process-wide singleton over two thread-safe maps keyed by order id. One map links an order to
 * the order after it, and the other stores a plutus string per order. The current order is not
 * kept here but read through CurrentOrderManager.
 */
package com.peltelin.driver.order_serving.serving.ordercache

import com.peltelin.driver.order_serving.CurrentOrderManager
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * What the app keeps of the orders in service: the current order, the serial order that follows
 * each order, and the newest fee estimate (plutus data) per order.
 */
class OrderCache private constructor() {
    private val plutusData = ConcurrentHashMap<String, String>()
    private val nextOrderIds = ConcurrentHashMap<String, String>()

    /** The order being served (held by CurrentOrderManager). */
    fun getCurrentOrder(): NOrderInfo? = CurrentOrderManager.getCurrentOrder()

    /** Records [nextOid] as the order that follows [currentOid] ("" when there is no current order). */
    fun setOrderId(currentOid: String?, nextOid: String) {
        // A null current id is keyed as empty text, since ConcurrentHashMap rejects null keys. A
        // later call for the same id overwrites the earlier one.
        nextOrderIds[currentOid ?: ""] = nextOid
    }

    fun getNextOrderId(currentOid: String?): String? = nextOrderIds[currentOid ?: ""]

    fun savePlutusData(oid: String?, data: String) {
        // A null id is dropped without a trace, since ConcurrentHashMap rejects null keys.
        if (oid != null) plutusData[oid] = data
    }

    fun getPlutusData(oid: String): String? = plutusData[oid]

    companion object {
        private val instance = OrderCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
