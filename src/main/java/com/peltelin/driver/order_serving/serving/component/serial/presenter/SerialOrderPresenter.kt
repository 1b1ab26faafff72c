/*
 * Drives one TextView for the serial order. A receiver, registered between onCreatePage and
 * onDestroyPage, listens for the show and hide actions. Showing or hiding updates the view,
 * remembers the order shown and broadcasts a matching action for the rest of the page. showOrder
 * is the public way in to the private show.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * Shows the next (serial) order on the serving page while the current one runs, and tells the
 * page's other parts when it shows and hides.
 */
class SerialOrderPresenter(private val view: TextView) {
    private val receiver = SerialOrderReceiver(this)

    var shownOrder: BroadOrder? = null
        private set

    fun onCreatePage() {
        BroadcastUtil.registerReceiver(receiver, "action_serial_view_show", "action_serial_view_hide")
    }

    fun onDestroyPage() {
        BroadcastUtil.unregisterReceiver(receiver)
    }

    fun hideSerialView() {
        shownOrder = null
        view.visibility = View.GONE
        // Unlike the show broadcast, this one carries no order id.
        BroadcastUtil.sendBroadcast("action_serial_received_view_hide")
    }

    private fun show(order: BroadOrder) {
        shownOrder = order
        // Falls back to the order id when there is no play text.
        view.text = order.mPlayTxt ?: order.mOid
        view.visibility = View.VISIBLE
        BroadcastUtil.sendBroadcast("action_serial_received_view_show", OrderIdExtra(order.mOid))
    }

    companion object {
        @JvmStatic
        fun showOrder(presenter: SerialOrderPresenter, order: BroadOrder) = presenter.show(order)
    }
}
