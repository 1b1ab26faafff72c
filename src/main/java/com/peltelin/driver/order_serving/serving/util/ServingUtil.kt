/*
 * Sends the driver's cancellation of an order and handles the answer asynchronously. An errno of 0
 * is announced as a broadcast that carries the order id, while a refusal or a network failure
 * becomes a toast with the server's message, if any.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.tools.BroadcastUtil

/** Calls of the order in service. */
object ServingUtil {
    /**
     * Asks the driver API to cancel the order (with the reason, if given); once it is cancelled,
     * broadcasts `action_order_canceled_by_driver` with the order id, else shows why not.
     */
    @JvmStatic
    fun cancelOrder(oid: String, reasonId: String?, reasonText: String?) {
        val request = NetRequest.Builder().setApi("dOrder/cancel")
            .addParam("uid", DriverInfoService.getInstance().uid).addParam("oid", oid)
        // The reason id and the reason text are optional, and each is added only when non-null, so
        // a cancel without a reason carries just uid and oid.
        reasonId?.let { request.addParam("reason_id", it) }
        reasonText?.let { request.addParam("reason", it) }
        NetRequestManager.getInstance().send(request.build(), object : NetRequestCallbackAdapter<BaseNetResponse>() {
            override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
                // A null response also takes the failure branch, since its errno reads as null
                // rather than 0.
                if (result?.errno == 0) {
                    BroadcastUtil.sendBroadcast("action_order_canceled_by_driver") { it.putExtra("params_oid", oid) }
                } else {
                    ToastService.getInstance().showToast(result?.errmsg ?: "")
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                ToastService.getInstance().showToast(response?.errmsg ?: "")
            }
        })
    }
}
