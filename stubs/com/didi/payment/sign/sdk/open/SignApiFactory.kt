// Stand-in for the payment channel that signs a pay agreement (a billing service), which can't be
// had here. It answers every status query "not signed" unless a test or run puts the channel in
// signedChannels. A sign pulls the "channel" up (onPullStart) and, the user being back, asks for the
// status pull (onRealSign); answers come on the main thread, as a channel's would.
package com.didi.payment.sign.sdk.open

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.payment.sign.sdk.open.callback.QuerySignStatusListener
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object SignApiFactory {
    const val NOT_SIGNED = 1

    /** The channels answered as signed. */
    val signedChannels: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** The calls the channel got, oldest first: "sign <channel>/<scene>/<signData>", "query <channel>". */
    val calls: MutableList<String> = CopyOnWriteArrayList()

    @JvmStatic
    fun getInstance(): ISignApi = Channel

    private object Channel : ISignApi {
        private val main = Handler(Looper.getMainLooper())

        override fun sign(context: Context, channelId: Int, sceneId: Int, signData: String?, signExtra: String?, callback: SignCallback) {
            calls.add("sign $channelId/$sceneId/$signData")
            callback.onPullStart()
            main.post { callback.onRealSign() }
        }

        override fun querySignStatus(context: Context, param: QuerySignStatusParam, listener: QuerySignStatusListener) {
            calls.add("query ${param.channelId}")
            val signed = param.channelId in signedChannels
            main.post { if (signed) listener.onResult(0, "", null) else listener.onResult(NOT_SIGNED, "Not signed", null) }
        }
    }
}
