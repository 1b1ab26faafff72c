/*
 * Turns broadcast intents into page closes for the cancel-confirm fragment and forwards cancel
 * requests to ServingUtil. Three actions close the page unconditionally. Three others close it
 * only when the order id they carry resolves to an order in the OrderServingService store. Unknown
 * actions are ignored.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.util.ServingUtil

class CancelConfirmPresenter(context: Context?, arguments: Bundle?) :
    PresenterGroup<CancelConfirmFragment>(context, arguments) {

    /**
     * A null id makes this a no-op; otherwise the id goes to ServingUtil with both remaining
     * arguments passed as null.
     */
    fun cancelOrder(oid: String?) {
        oid?.let {
            ServingUtil.cancelOrder(it, null, null)
        }
    }

    fun handlerReceiver(intent: Intent?) {
        when(intent?.action) {

            "action_serial_view_show" -> {
                mView?.closePage()
            }

            "action_order_canceled_by_driver" -> {
                mView.closePage()
            }

            "action_order_cancel_by_passenger" -> {
                mView.closePage()
            }

            "action_request_modify_destination" -> {
                // The safe cast yields null when the extra is missing or has another type, which
                // leaves oid null as well.
                val dataModel: RequestModifyDestinationModel?
                        = intent!!.getSerializableExtra("dataModel") as? RequestModifyDestinationModel

                val oid = dataModel?.oid

                val order = OrderServingService.getInstance().getOrderStore()
                        .getOrder(oid)
                order?.let {
                    mView.closePage()
                }
            }

            "action_show_order_safety_tips" -> {
                val oid = intent!!.getStringExtra("params_oid")

                val order = OrderServingService.getInstance().getOrderStore()
                        .getOrder(oid)
                order?.let {
                    mView.closePage()
                }
            }

            "action_destination_modified_by_passenger" -> {
                // The order id comes from the model that ModifyDestinationHelper extracts from the
                // intent; a null result leaves oid null.
                val result: ModifyDestinationResultModel? = ModifyDestinationHelper.getResultModel(intent!!)

                val oid = result?.oid

                val order = OrderServingService.getInstance().getOrderStore()
                        .getOrder(oid)
                order?.let {
                    mView.closePage()
                }

            }

            else -> {

            }
        }
    }
}
