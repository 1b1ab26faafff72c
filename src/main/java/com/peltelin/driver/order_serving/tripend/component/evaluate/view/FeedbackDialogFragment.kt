/*
 * Adds a text field to the base dialog and submits what the driver typed as the trip's feedback.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.widget.EditText
import android.widget.LinearLayout
import com.didi.sdk.foundation.net.NetRequest
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction

/**
 * The driver's own words on the trip (arguments "data_feedbackSatisfaction", "order_id"), sent with
 * `dTrip/feedback`.
 */
class FeedbackDialogFragment : SubmitDialogFragment() {
    /**
     * Set by addContent, which the base onCreateView calls before it first asks for the request.
     */
    private var input: EditText? = null

    override fun title(): String? =
        (requireArguments().getSerializable("data_feedbackSatisfaction") as FeedbackSatisfaction?)?.titleEvaluate

    override fun addContent(root: LinearLayout) {
        input = EditText(requireContext()).apply { id = R.id.evaluate_dialog_input; setHint(R.string.evaluate_feedback_hint) }
        root.addView(input)
    }

    /**
     * The request is built once in onCreateView, only to decide whether to show the button, and
     * again at each click. So the text sent is whatever the field holds at that moment; with no
     * field, an empty string is sent.
     */
    override fun submitRequest(): NetRequest =
        NetRequest.Builder().setApi("dTrip/feedback").addParam("oid", orderId).addParam("text", input?.text?.toString() ?: "").build()
}
