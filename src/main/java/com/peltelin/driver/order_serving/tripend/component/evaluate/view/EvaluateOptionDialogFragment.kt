/*
 * Specializes SubmitDialogFragment for one satisfaction option, reading the option and the replied
 * flag from the arguments afresh each time they are needed.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import com.didi.sdk.foundation.net.NetRequest
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate

/**
 * One satisfaction option (arguments "data_evaluate", "is_evaluated", "order_id"): before the
 * driver replied, submitting chooses it (`dTrip/evaluate`); after, it only shows the choice.
 */
class EvaluateOptionDialogFragment : SubmitDialogFragment() {
    private val content get() = requireArguments().getSerializable("data_evaluate") as ContentEvaluate?

    private val evaluated get() = requireArguments().getInt("is_evaluated") == 1

    override fun title(): String? = if (evaluated) content?.explainText else content?.iconText

    /**
     * Returning null once the driver has replied also leaves the submit button out, since the base
     * class adds it only for a non-null request. A missing option sends state 0.
     */
    override fun submitRequest(): NetRequest? = if (evaluated) null else
        NetRequest.Builder().setApi("dTrip/evaluate").addParam("oid", orderId).addParam("state", content?.stateEvaluate ?: 0).build()
}
