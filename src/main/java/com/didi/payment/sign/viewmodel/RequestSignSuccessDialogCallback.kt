/*
 * Takes the sign-success-dialog RPC's raw string, logs that it arrived, deserializes it with the
 * view model's shared Gson and hands successful responses to the lambda.
 */
package com.didi.payment.sign.viewmodel

import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService

import java.io.IOException

/**
 * Parses the sign success dialog response and passes it on only when errNo is 0.
 */
internal class RequestSignSuccessDialogCallback(
    private val viewModel: SignMarketingViewModel,
    private val callback: (SignSucDialogResponse) -> Unit
) : RpcService.Callback<String> {

    override fun onSuccess(result: String?) = viewModel.run {
        // Logged before the null check, so it appears even when the result is null or cannot be
        // parsed.
        LogUtil.d("SignListActivity","requestSignSuccessDialog suc")
        result?.let {
            try {
                viewModel.run {
                    mGson.fromJson(it, SignSucDialogResponse::class.java)?.let { response ->
                        if (response.errNo == 0) {
                            callback.invoke(response)
                        }
                    }
                }
            }catch (e:Exception){
                // Catches parse errors and any exception raised inside the callback, so neither
                // reaches the RPC layer.
                e.printStackTrace();
            }
        }
        Unit
    }

    /**
     * On failure the lambda is never called and no error is reported.
     */
    override fun onFailure(exception: IOException?) {
    }
}
