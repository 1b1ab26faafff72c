/*
 * Sends one grab request per call and reports each outcome through exactly one GrabOrderCallback
 * method. grabOrder first tells the callback that the request started. It then builds the request
 * from the driver's uid, the order id and the RequestEnv's tab name, and hands it to the shared
 * NetRequestManager. A parsed answer is dispatched by its errno, checked against the companion's
 * codes. A failed request becomes onNetworkError. The class keeps no state between grabs, and
 * callers reach its single instance through getInstance.
 */
package com.didi.sdk.business.orderselector.api

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager

/** Grabs orders from the order selector's lists through the driver API (`dOrder/grab`). */
class OrderSelectorStriver private constructor() {

    /** Told when a grab starts and of its outcome, on the main thread. */
    interface GrabOrderCallback {
        fun onRequestStart(order: BroadOrder)
        fun onGrabSucceed(broadOrder: BroadOrder, result: SelectableOrderGrabResult)
        fun onGrabFailed(result: SelectableOrderGrabResult)
        fun onGrabConflict(current: BroadOrder, toGrab: BroadOrder)
        fun onNetworkError()
        fun onGrabFailedForOtherReason(result: SelectableOrderGrabResult)
        fun onOrderCancelled(result: SelectableOrderGrabResult)
        fun onDisallow(reqEnv: RequestEnv, resultData: SelectableOrderGrabResult.Data)
        fun onStartOffIntercept(reqEnv: RequestEnv, interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse)
    }

    /** Asks the driver API to give [order] to the driver and tells [callback] the outcome by its errno. */
    fun grabOrder(order: BroadOrder, env: RequestEnv, callback: GrabOrderCallback) {
        // This fires before the request is even built, so the caller can show progress before any
        // reply arrives.
        callback.onRequestStart(order)
        val request = NetRequest.Builder().setApi("dOrder/grab")
            .addParam("uid", DriverInfoService.getInstance().uid).addParam("oid", order.mOid)
            .addParam("tab", env.tab.name).build()
        NetRequestManager.getInstance().send(request, object : NetRequestCallbackAdapter<SelectableOrderGrabResult>() {
            override fun onReceiveResponse(id: String?, result: SelectableOrderGrabResult) {
                val data = result.data
                val intercept = data?.intercept
                when {
                    // The branches are tried in order and the first match wins; errno 0 is the
                    // only success.
                    result.errno == 0 -> callback.onGrabSucceed(order, result)
                    result.errno == ERRNO_GRABBED -> callback.onGrabFailed(result)
                    // With no data or no current_oid, the conflicting BroadOrder gets an empty id.
                    result.errno == ERRNO_CONFLICT -> callback.onGrabConflict(BroadOrder(data?.currentOid ?: ""), order)
                    result.errno == ERRNO_CANCELLED -> callback.onOrderCancelled(result)
                    // onDisallow always receives a Data object; when the server sent none, it gets
                    // an empty one whose message is null.
                    result.errno == ERRNO_DISALLOW -> callback.onDisallow(env, data ?: SelectableOrderGrabResult.Data())
                    // Without an intercept payload, 3005 falls through to
                    // onGrabFailedForOtherReason, as does any errno not listed here.
                    result.errno == ERRNO_START_OFF_INTERCEPT && intercept != null -> callback.onStartOffIntercept(env, intercept)
                    else -> callback.onGrabFailedForOtherReason(result)
                }
            }

            // The caller hears only onNetworkError; the error response is not passed on.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onNetworkError()
            }
        })
    }

    companion object {
        /** Another driver has the order. */
        const val ERRNO_GRABBED = 3001
        /** The driver serves another order (`data.current_oid`). */
        const val ERRNO_CONFLICT = 3002
        const val ERRNO_CANCELLED = 3003
        /** The order lies in a time fence (`data.message`). */
        const val ERRNO_DISALLOW = 3004
        /** The driver must get online first (`data.intercept`). */
        const val ERRNO_START_OFF_INTERCEPT = 3005

        /**
         * Created together with the companion, so every caller shares this one instance.
         */
        private val INSTANCE = OrderSelectorStriver()

        /**
         * Lets Java callers write OrderSelectorStriver.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
