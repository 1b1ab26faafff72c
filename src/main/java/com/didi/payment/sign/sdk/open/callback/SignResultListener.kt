package com.didi.payment.sign.sdk.open.callback

/**
 * Receives the outcome of a signing attempt together with its channel code.
 */
interface SignResultListener {
    /**
     * 签约结果回调
     * @param isSuccess  签约是否成功
     * @param channelId  渠道码
     */
    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
