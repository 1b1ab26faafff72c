/*
 * Builds the trip detail query and passes the network layer's outcome to the caller's callback
 * without judging it. A non-zero errno still arrives as a response, with the errno as text for its
 * id, and a null result arrives as null with a null id.
 */
package com.peltelin.driver.order_serving.tripend.request

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse

/** Asks the driver API for a finished trip's detail (`dTrip/detail`). */
class TripDetailRequest {
    /** [needEvaluate]: with the evaluation; [needQuestionnaire]: with its questionnaire too. */
    fun requestTripDetail(
        oid: String, travelId: String?, needEvaluate: Boolean, needQuestionnaire: Boolean,
        callback: NetRequestCallback<NTripDetailResponse>,
    ) {
        // Each flag travels as 1 or 0; for example, needEvaluate true with needQuestionnaire false
        // sends need_evaluate=1 and need_questionnaire=0.
        val request = NetRequest.Builder().setApi("dTrip/detail").addParam("oid", oid)
            .addParam("need_evaluate", if (needEvaluate) 1 else 0).addParam("need_questionnaire", if (needQuestionnaire) 1 else 0)
        // travel_id is left out entirely when it is null.
        travelId?.let { request.addParam("travel_id", it) }
        NetRequestManager.getInstance().send(request.build(), object : NetRequestCallbackAdapter<NTripDetailResponse>() {
            override fun onReceiveResponse(id: String?, result: NTripDetailResponse?) =
                callback.onReceiveResponse(result?.errno?.toString(), result)

            override fun onReceiveError(id: String?, response: BaseNetResponse) =
                callback.onReceiveError(response.errno.toString(), response)
        })
    }
}
