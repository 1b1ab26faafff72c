/*
 * Routes show and hide broadcasts for the serial order view to a SerialOrderPresenter. A show
 * broadcast must carry a BroadOrder. Its id is recorded in OrderCache, and its voice text is
 * played before the presenter displays it.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.VoiceService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.util.StringUtils

class SerialOrderReceiver(private val presenter: SerialOrderPresenter) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action matches no branch and is ignored.
        when (intent?.action) {
            "action_serial_view_show" -> {
                val broadExtra = intent.getSerializableExtra("param_serial_broad_order")
                // A missing extra, or one that is not a BroadOrder, is ignored silently.
                if (broadExtra != null && broadExtra is BroadOrder) {
                    val cache = OrderCache.getInstance()
                    // Passes the current order's id, which is null when there is no current order,
                    // together with the broadcast order's id.
                    cache.setOrderId(cache.getCurrentOrder()?.orderId, broadExtra.mOid)
                    if (!StringUtils.isEmpty(broadExtra.mPlayTxt)) {
                        // Voice plays only for non-empty text, and before the view is shown.
                        VoiceService.getInstance().play(broadExtra.mPlayTxt, 4)
                    }
                    SerialOrderPresenter.showOrder(presenter, broadExtra)
                }
            }
            "action_serial_view_hide" -> {
                // Hiding reads no extras from the intent.
                presenter.hideSerialView()
            }
        }
    }
}
