/*
 * Template for the trip evaluation dialogs. Subclasses supply the title, any extra views and the
 * request, and the base lays them out in code as the title, then addContent, then a submit button.
 * The button exists only if submitRequest() is non-null when the view is created. A click builds
 * the request again and sends it: errno 0 notifies the listener and dismisses the dialog, while
 * anything else shows the server's message as a toast and keeps the dialog open.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener

/**
 * A trip evaluation dialog: a title, the dialog's own content and a submit button that sends its
 * request; an accepted submit tells the listener and closes the dialog.
 */
abstract class SubmitDialogFragment : DialogFragment() {
    /**
     * Held only in memory, so a dialog recreated by the system has no listener until one is set
     * again.
     */
    private var subCommitListener: SubCommitListener? = null

    fun setSubCommitListener(listener: SubCommitListener) {
        subCommitListener = listener
    }

    /**
     * A missing "order_id" becomes an empty string, while requireArguments throws if the dialog
     * has no arguments at all.
     */
    protected val orderId: String get() = requireArguments().getString("order_id") ?: ""

    protected abstract fun title(): String?

    /** The request the submit sends, or null when the dialog only shows. */
    protected abstract fun submitRequest(): NetRequest?

    protected open fun addContent(root: LinearLayout) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 40, 40, 40) }
        root.addView(TextView(requireContext()).apply { id = R.id.evaluate_dialog_title; text = title(); textSize = 17f })
        addContent(root)
        if (submitRequest() != null) {
            root.addView(Button(requireContext()).apply {
                id = R.id.evaluate_dialog_submit
                setText(R.string.evaluate_dialog_submit)
                setOnClickListener { submit() }
            })
        }
        return root
    }

    private fun submit() {
        // The !! relies on submitRequest() still returning non-null at click time, as it did when
        // the button was added.
        NetRequestManager.getInstance().send(submitRequest()!!, object : NetRequestCallbackAdapter<BaseNetResponse>() {
            override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
                if (result?.errno == 0) {
                    subCommitListener?.onSubmitCommit()
                    // dismissAllowingStateLoss lets the close go through even when the response
                    // arrives after the host has saved its state.
                    dismissAllowingStateLoss()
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
