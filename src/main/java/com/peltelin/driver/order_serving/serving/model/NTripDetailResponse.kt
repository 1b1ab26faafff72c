/*
 * Gson model of the trip detail answer. Only the evaluation info is modelled.
 */
package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo

/** The answer of `dTrip/detail`: a finished trip's detail. */
class NTripDetailResponse : BaseNetResponse() {
    /**
     * Stays null when the answer leaves it out, as evaluateInfo does.
     */
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("evaluate_info")
        var evaluateInfo: EvaluateInfo? = null
    }
}
