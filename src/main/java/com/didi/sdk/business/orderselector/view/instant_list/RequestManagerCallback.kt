/*
 * Turns grab-order outcomes from OrderSelectorStriver into updates on InstantOrderListViewModel. A
 * request start calls startRequest with the order's dispatch type. On success it plays the accept
 * sound and confirms the grab through OrderServingService. Every failure path calls clearGrabState
 * first. It then publishes a SelectorEvent with code 0, a toast, a page-type change or an
 * intercept response, depending on the case.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.BroadOrderPlayer
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.event.data.SelectorEvent
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult

class RequestManagerCallback internal constructor(private val viewModel: InstantOrderListViewModel) :
    OrderSelectorStriver.GrabOrderCallback {

    override fun onRequestStart(order: BroadOrder) {
        viewModel.startRequest(order.dispatchType)
    }

    override fun onGrabSucceed(
        broadOrder: BroadOrder,
        result: SelectableOrderGrabResult
    ) {
        BroadOrderPlayer.getInstance().play(broadOrder, R.raw.broadorder_accept_succeed)
        // Later results of this serving call go to OrderServingCallback, which receives this
        // object rather than the view model.
        OrderServingService.getInstance().orderApi.grabOrder(
            result.orderID, false, null, OrderServingCallback(this)
        )
    }

    override fun onGrabFailed(result: SelectableOrderGrabResult) {
        viewModel.clearGrabState()
        viewModel.orderEventLiveData.value = SelectorEvent.create(
            0,
            viewModel.currentOrder,
            result,
            viewModel.requestEnv
        )
    }

    /**
     * The conflict event carries only the view model's current order; neither current nor toGrab
     * is read.
     */
    override fun onGrabConflict(current: BroadOrder, toGrab: BroadOrder) {
        viewModel.clearGrabState()
        viewModel.orderEventLiveData.value = SelectorEvent.create(
            0,
            viewModel.currentOrder
        )
    }

    override fun onNetworkError() {
        viewModel.clearGrabState()
        // Network errors show a fixed toast instead of posting a selector event.
        viewModel.toastLiveData.value = "\u8bf7\u7a0d\u540e\u91cd\u8bd5"
    }

    override fun onGrabFailedForOtherReason(result: SelectableOrderGrabResult) {
        viewModel.clearGrabState()
        viewModel.orderEventLiveData.value = SelectorEvent.create(
            0,
            viewModel.currentOrder,
            result,
            viewModel.requestEnv
        )
    }

    override fun onOrderCancelled(result: SelectableOrderGrabResult) {
        viewModel.clearGrabState()
        viewModel.orderEventLiveData.value = SelectorEvent.create(
            0,
            viewModel.currentOrder,
            result,
            viewModel.requestEnv
        )
    }

    override fun onDisallow(reqEnv: RequestEnv, resultData: SelectableOrderGrabResult.Data) {
        viewModel.clearGrabState()
        // Disallow also cancels the running countdown job and resets its state to 0, then switches
        // the page to DISALLOW with the server message.
        viewModel.countDownJob?.cancel()

        viewModel.countDownLiveData.apply {
            // value!! throws if countDownLiveData was never set.
            value = value!!.apply {
                this.state = 0
            }
        }

        viewModel.pageTypeLiveData.value = OrderSelectorPageType(
            OrderSelectorPageType.Type.DISALLOW, resultData.message
        )
        // Unlike the other failure paths, this event carries resultData rather than the full grab
        // result.
        viewModel.orderEventLiveData.value = SelectorEvent.create(
            0,
            viewModel.currentOrder,
            resultData,
            viewModel.requestEnv
        )

    }

    override fun onStartOffIntercept(
        reqEnv: RequestEnv,
        interceptInfo: OnlineStateServiceProvider.SetOnlineStatusResponse
    ) {

        viewModel.clearGrabState()
        // Sets view-model state 2 before publishing the online-status response.
        viewModel.setState(2)
        viewModel.interceptLiveData.value = interceptInfo
    }
}
