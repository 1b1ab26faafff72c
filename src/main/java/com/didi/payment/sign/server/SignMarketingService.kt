package com.didi.payment.sign.server

import com.didichuxing.foundation.rpc.RpcService

/** The sign marketing server: each call answers the reply's JSON text. */
interface SignMarketingService : RpcService {
    /** What signing the channel's agreement brings (param channel_id). */
    fun requestSignMarketingInfo(params: Map<String, @JvmSuppressWildcards Any?>, callback: RpcService.Callback<String>)

    /** The dialog shown after a sign succeeded (param channel_id). */
    fun requestSignSuccessDialog(params: Map<String, @JvmSuppressWildcards Any?>, callback: RpcService.Callback<String>)
}
