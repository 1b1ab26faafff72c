/*
 * Posts a chosen answer to a trip question and adapts the network layer's result for the caller.
 * Only an errno of 0 reaches onReceiveResponse; every other answer, a null one included, reaches
 * onReceiveError.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.request

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager

/** Sends the driver's answer to a trip question (`dTrip/questionAnswer`); a non-zero errno is an error. */
class QuestionEvaluateRequest {
    fun submitAnswer(
        oid: String, questionId: String?, questionBody: String?, questionStage: Int,
        answerState: Int, answerText: String?, callback: NetRequestCallback<BaseNetResponse>,
    ) {
        // Null ids and texts are sent as empty strings, so every parameter is always part of the
        // request.
        val request = NetRequest.Builder().setApi("dTrip/questionAnswer").addParam("oid", oid)
            .addParam("question_id", questionId ?: "").addParam("question_body", questionBody ?: "")
            .addParam("question_stage", questionStage).addParam("answer_state", answerState)
            .addParam("answer_text", answerText ?: "").build()
        NetRequestManager.getInstance().send(request, object : NetRequestCallbackAdapter<BaseNetResponse>() {
            override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
                // On success the caller gets "0" as the id. On failure it gets the errno as text,
                // and a missing response is replaced by BaseNetResponse.netError, so the error
                // callback always receives a response object.
                if (result?.errno == 0) callback.onReceiveResponse("0", result)
                else callback.onReceiveError(result?.errno?.toString(), result ?: BaseNetResponse.netError("empty answer"))
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse) =
                callback.onReceiveError(response.errno.toString(), response)
        })
    }
}
