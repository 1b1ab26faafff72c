/*
 * Connects the order-serving API back to the grab flow. Success is only logged, under the
 * selector's tag and with the order id. Any error reaches the wrapped RequestManagerCallback as
 * onNetworkError, and the error response itself is not looked at.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.orderselector.constants.Constant
import com.didi.sdk.foundation.net.BaseNetResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/** Told whether a grabbed order went into service; a failure reaches the grab's callback as a network error. */
class OrderServingCallback(private val callback: RequestManagerCallback) : OrderServingService.OrderApi.Callback {
    override fun onServing(order: NOrderInfo) {
        LogService.getInstance().info(Constant.SELECTOR_LOG_TAG + "serving " + order.mOrderId)
    }

    override fun onError(response: BaseNetResponse?) {
        callback.onNetworkError()
    }
}
