/*
 * Holds the loaded listener list and the application it was loaded for as shared state: start must
 * run before any push arrives, because dispatch filters the list and an empty list drops every
 * push. The topic and DMC type constants are what the listener bases in this package report.
 */
package com.didi.sdk.foundation.push.didi

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.push.PushManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.didi.listener.base.AbsDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DispatchMsgAction
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * The app's push center: starts the push channel, and hands each push, on the main thread, to
 * the DiPushListeners (found through the SPI loader) of its topic and payload type.
 */
object DiPushCenter {
    val TOPIC_COMMON = MsgType.kMsgTypeAppPushMessageReq.value
    const val TOPIC_HH_COMMON = 0x0101
    const val TOPIC_DMC = 0x0200
    const val TOPIC_HH_DMC = 0x0201
    const val DMC_TYPE_MARKETING = 1
    const val DMC_TYPE_PAY = 2
    const val DMC_TYPE_REGISTER_RESULT = 3

    private val main = Handler(Looper.getMainLooper())
    private var listeners: List<AbsDiPushListener> = emptyList()
    private var startedFor: Context? = null

    /** Starts the channel once for the running app. */
    @JvmStatic
    fun start(context: Context) {
        val app = context.applicationContext
        // Identity comparison: repeated calls with the same application object return at once, and
        // only a different application object reloads the providers and initialises push again.
        if (startedFor === app) return
        startedFor = app
        // Only AbsDiPushListener providers pass this filter, so a provider that implements just
        // DiPushListener is never dispatched to.
        listeners = ServiceLoader.load(DiPushListener::class.java).filterIsInstance<AbsDiPushListener>()
        val push = PushManager.getInstance()
        push.init(app)
        push.registerListener(DiPushCenterCommonPushListener())
        push.registerListener(DiPushCenterCommonPushListenerHh())
        push.registerListener(DiPushCenterDmcPushListener())
        push.registerListener(DiPushCenterDmcPushListenerHh())
        push.start()
    }

    fun dispatch(topic: Int, payloadType: Int, data: ByteArray) {
        // Each listener matching both topic and payload type gets its own main-thread post, and
        // all of them share the same byte array.
        listeners.filter { it.getTopic() == topic && it.getPayloadType() == payloadType }
            .forEach { main.post { DispatchMsgAction(it, data).invoke() } }
    }
}
