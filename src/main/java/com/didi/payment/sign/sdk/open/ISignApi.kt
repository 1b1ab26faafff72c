package com.didi.payment.sign.sdk.open

import android.content.Context
import com.didi.payment.sign.sdk.open.callback.QuerySignStatusListener
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam

/** The payment channel that signs a pay agreement (given by SignApiFactory). */
interface ISignApi {
    /** Signs the agreement of channelId for sceneId in the channel, continuing signData when given. */
    fun sign(context: Context, channelId: Int, sceneId: Int, signData: String?, signExtra: String?, callback: SignCallback)

    /** Asks the channel whether the agreement is signed. */
    fun querySignStatus(context: Context, param: QuerySignStatusParam, listener: QuerySignStatusListener)
}
