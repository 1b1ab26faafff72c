package com.peltelin.driver.order_serving.serving.ordercache

import java.util.concurrent.ConcurrentHashMap

/** What the app keeps of the orders in service: the newest fee estimate (plutus data) per order. */
class OrderCache private constructor() {
    private val plutusData = ConcurrentHashMap<String, String>()

    fun savePlutusData(oid: String?, data: String) {
        if (oid != null) plutusData[oid] = data
    }

    fun getPlutusData(oid: String): String? = plutusData[oid]

    companion object {
        private val instance = OrderCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
