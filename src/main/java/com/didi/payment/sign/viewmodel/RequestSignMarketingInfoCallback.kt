/*
 * Takes the marketing-info RPC's raw string, deserializes it with the view model's shared Gson and
 * hands successful responses to the supplied lambda.
 */
package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didichuxing.foundation.rpc.RpcService

import java.io.IOException

/**
 * Parses the marketing info response and passes it on only when errNo is 0.
 */
internal class RequestSignMarketingInfoCallback(
    private val viewModel: SignMarketingViewModel,
    private val callback: (SignMarketingResponse) -> Unit
) : RpcService.Callback<String> {

    /**
     * The trailing Unit makes this run expression match the Unit return type.
     */
    override fun onSuccess(result: String?) = viewModel.run {
        result?.let {
            try {
                viewModel.run {
                    mGson.fromJson(it, SignMarketingResponse::class.java)?.let { response ->
                        if (response.errNo == 0) {
                            callback.invoke(response)
                        }
                    }
                }
            }catch (e:Exception){
                // Malformed JSON and exceptions thrown by the callback both end up here and are
                // only printed.
                e.printStackTrace();
            }
        }
        Unit
    }

    /**
     * Failures are ignored, so the caller's lambda is never invoked.
     */
    override fun onFailure(exception: IOException?) {
    }
}
