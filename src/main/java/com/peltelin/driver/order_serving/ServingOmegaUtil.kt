/*
 * Holds string constants naming the page types of the order-serving and trip screens. They are
 * read through the companion object, and the class holds no state.
 */
package com.peltelin.driver.order_serving

class ServingOmegaUtil {

    companion object {
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"

        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"

        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"

        const val PAGE_TYPE_ORDER_SERVING_AS_TRIP = "trip"

        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"

        const val PAGE_TYPE_TRIP_END = "trip_end"
    }
}
