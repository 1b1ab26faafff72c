package com.didi.sdk.business.broadorder

import android.os.Bundle
import com.didi.sdk.business.api.BroadOrderCardUi
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.OrderCenter
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.api.OrderCardApi
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.model.TopSpeedInfo
import com.didi.sdk.foundation.tools.SystemTools

class FlavorBroadOrderManager {

    companion object {
        private const val TAG = "FlavorBroadOrderManager"

        // action for hiding the serial received view
        const val SERIAL_RECEIVED_VIEW_HIDE = "action_serial_received_view_hide"

        // action for showing the serial received view
        const val SERIAL_RECEIVED_VIEW_SHOW = "action_serial_received_view_show"

        // param key carrying the oid of the serial strive order
        const val SERIAL_STRIVE_OID = "param_serial_strive_oid"

        @JvmStatic fun isHhOrderSelectorOrder(broadOrder: BroadOrder): Boolean {
            return broadOrder.isFromHhOrderSelector
        }

        /**
         * Sets the broad order state and hides the serial received view.
         *
         * @param broadOrder broadOrder
         */
        @JvmStatic
        fun processBroadOrderToBeShown(broadOrder: BroadOrder) {
            SystemTools.getInstance().setBroadOrderState(16)
            // The context may be null. It is passed on unchecked.
            BroadOrderCardUi.getInstance().hideSerialReceivedView(ContextProviderService.getInstance().getContext())
        }

        /**
         * Requests the order card when already serving an order in state 4,
         * otherwise plays the accept sound and starts serving the broad order.
         *
         * @param broadOrder broadOrder
         */
        @JvmStatic
        fun successToServing(broadOrder: BroadOrder) {
            val servingService = OrderServingService.getInstance()
            val orderCache = servingService.orderCache
            val currentOrder = orderCache.currentOrder
            // This branch only requests the order card. No sound plays, startServing is not called
            // and the broad order stays in OrderCenter. All three conditions must hold to take it.
            if (currentOrder != null
                    && currentOrder.status == 4
                    && broadOrder.canRequestOrderCard()) {
                requestOrderCard(broadOrder.mOid, broadOrder.mPushToken)
            } else {
                BroadOrderVoicePlayer.getInstance().playBroadOrderSound(broadOrder,
                        R.raw.broadorder_accept_succeed)
                val orderFlags = Bundle()
                // The bundle key "topSpeed" must match wherever the serving flow reads these
                // flags.
                orderFlags.putParcelable("topSpeed",
                        TopSpeedInfo(broadOrder.mOid, broadOrder.mPushToken,
                                4))
                OrderServingService.getInstance().servingController
                        .startServing(broadOrder.mOid, false, orderFlags, null)
                // remove broadOrder from orderCenter after strive succeed
                OrderCenter.getInstance().removeBroadOrder(broadOrder.mOid)
            }
        }

        /**
         * Requests the order card for the given order.
         *
         * @param orderId
         * @param pushToken
         */
        @JvmStatic
        private fun requestOrderCard(orderId: String, pushToken: String) {
            OrderCardApi.requestCard(orderId, 4, pushToken,
                    RequestOrderCardCallback(orderId))
        }

        @JvmStatic
        fun resolvePullOrderResponse(response: BroadOrderPullResponse): BroadOrderPullResponse {
            // A non-positive mEndOffScene counts as unset, so it is copied from the nested order.
            // A positive value is kept. This method changes the given response in place and
            // returns the same object.
            if (response.mEndOffScene <= 0) {
                if (response.mBroadOrder != null) {
                    response.mEndOffScene = response.mBroadOrder!!.mEndOffScene
                }
            }
            if (response.mInterceptPageInfo == null) {
                // If mBroadOrder is null, both fields are left as they are. A null
                // mInterceptPageInfo then stays null.
                if (response.mBroadOrder != null) {
                    response.mInterceptPageInfo = response.mBroadOrder!!.mInterceptPageInfo
                }
            }
            return response
        }
    }
}
