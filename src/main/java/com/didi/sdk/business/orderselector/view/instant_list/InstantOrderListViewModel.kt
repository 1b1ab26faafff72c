/*
 * Holds the instant list's LiveData outputs and two actions. grabOrder remembers the order and
 * passes a RequestManagerCallback bound to this model to the shared OrderSelectorStriver.
 * startCloseCountDown runs at most one close countdown, kept in countDownJob. Starting a new
 * countdown cancels the old one, and onCleared cancels it when the model is destroyed. LiveData
 * values are set with value=, so these methods must be called on the main thread.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.event.data.SelectorEvent
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.model.OrderState
import com.didi.sdk.business.orderselector.model.RequestEnv

/** The instant order list's state: grabbing an order and the close countdown. */
class InstantOrderListViewModel : ViewModel() {
    val orderEventLiveData = MutableLiveData<SelectorEvent>()
    val toastLiveData = MutableLiveData<String>()
    /**
     * Starts with a default OrderState (state 0, no countdown), so setState can mutate it without
     * creating one.
     */
    val countDownLiveData = MutableLiveData(OrderState())
    val pageTypeLiveData = MutableLiveData<OrderSelectorPageType>()
    val interceptLiveData = MutableLiveData<OnlineStateServiceProvider.SetOnlineStatusResponse>()
    /** The dispatch type of the grab under way; null when none is. */
    val grabbingLiveData = MutableLiveData<Int?>()
    var countDownJob: CountDownTimer? = null
    /** The order last asked for. */
    var currentOrder: BroadOrder? = null
    val requestEnv = RequestEnv()

    fun grabOrder(order: BroadOrder) {
        currentOrder = order
        OrderSelectorStriver.getInstance().grabOrder(order, requestEnv, RequestManagerCallback(this))
    }

    fun startRequest(dispatchType: Int) {
        grabbingLiveData.value = dispatchType
    }

    fun clearGrabState() {
        grabbingLiveData.value = null
    }

    fun setState(state: Int) {
        // Mutates the same OrderState and sets it again so observers are notified; this relies on
        // the initial value.
        countDownLiveData.value = countDownLiveData.value!!.apply { this.state = state }
    }

    /** Counts down to the list's closing; [callback] hears `true` each second. */
    fun startCloseCountDown(millis: Long, callback: (Boolean) -> Unit) {
        // Cancels any countdown still running, so two countdowns never tick at once.
        countDownJob?.cancel()
        // The task starts with a null job because the listener needs the task; the job is filled
        // in on the next line.
        val task = StartCloseCountDownTaskImpl(this, countDownLiveData, null, callback)
        // The listener is given a lambda that sets countDownJob back to null.
        task.job = CountDownTimer(millis, CloseRefreshTimeCountListener(task) { countDownJob = null })
        countDownJob = task.job
        // The base run() starts the job; StartCloseCountDownTaskImpl may override it.
        task.run()
    }

    override fun onCleared() {
        // Stops the timer so it cannot tick into a cleared model.
        countDownJob?.cancel()
    }

    /** Starts the close countdown [job], which shows itself in [liveData]. */
    open class StartCloseCountDownTask(
        val liveData: MutableLiveData<OrderState>,
        var job: CountDownTimer?,
        val callback: ((Boolean) -> Unit)?,
    ) : Runnable {
        override fun run() {
            // Does nothing while job is null.
            job?.start()
        }
    }
}
