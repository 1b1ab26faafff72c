/*
 * Cancel confirmation screen. onCreate reads the order id, builds the presenter from the arguments
 * and registers the receiver for the listed actions. onCreateView shows the reassign text and
 * wires both buttons to listeners that get this fragment and the reason key.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse

/**
 * Asks the driver to confirm cancelling the order (arguments "params_oid", "params_data"): cancel
 * it, or keep it and close. The page closes on the broadcasts its presenter handles.
 */
class CancelConfirmFragment : Fragment() {
    /**
     * Set in onCreate, before any view exists, so the listeners and the receiver can rely on it.
     */
    lateinit var presenter: CancelConfirmPresenter
    /**
     * Set in onCreateView. Reading it before then throws.
     */
    lateinit var inputView: EditText
    var orderId: String? = null
    private val receiver = CancelConfirmReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = arguments?.getString("params_oid")
        presenter = CancelConfirmPresenter(context, arguments).apply { attachView(this@CancelConfirmFragment) }
        // Registered in onCreate and released in onDestroy, so broadcasts are handled for the
        // fragment's whole life, including while its view is gone.
        BroadcastUtil.registerReceiver(receiver, ACTIONS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cancel_confirm, container, false)
        inputView = view.findViewById(R.id.cancel_confirm_input)
        // A missing extra, or one of another type, gives null, and the tip is then left empty.
        val reassign = arguments?.getSerializable("params_data") as? PreCancelInfoResponse.CancelInfo.ReassignInfo
        view.findViewById<TextView>(R.id.cancel_confirm_tip).text = reassign?.content
        view.findViewById<View>(R.id.cancel_confirm_cancel_order).setOnClickListener(CancelOrderListener(this, KEY_REASON_GIVEN))
        view.findViewById<View>(R.id.cancel_confirm_keep_order).setOnClickListener(SaveAndCloseListener(this, KEY_REASON_GIVEN))
        return view
    }

    override fun onDestroy() {
        BroadcastUtil.unregisterReceiver(receiver)
        super.onDestroy()
    }

    fun closePage() {
        // Finishes the whole hosting activity, not just this fragment. Does nothing once the
        // fragment is detached.
        activity?.finish()
    }

    companion object {
        /** Whether the driver wrote a reason on the last cancel confirmation. */
        const val KEY_REASON_GIVEN = "cancel_confirm_reason_given"
        /**
         * Every one of these actions reaches the receiver. Which ones close the page is up to the
         * presenter.
         */
        private val ACTIONS = listOf(
            "action_serial_view_show", "action_order_canceled_by_driver", "action_order_cancel_by_passenger",
            "action_request_modify_destination", "action_show_order_safety_tips", "action_destination_modified_by_passenger")
    }
}
