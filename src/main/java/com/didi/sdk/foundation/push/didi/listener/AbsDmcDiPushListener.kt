/*
 * Base for listeners of one fixed topic and payload type whose payload is JSON text, leaving
 * subclasses only onReceive.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.push.didi.listener.base.AbsDiPushListener
import org.json.JSONObject

/** A listener of the message center's JSON pushes of one type; an empty push is null. */
abstract class AbsDmcDiPushListener(private val topic: Int, private val type: Int) : AbsDiPushListener() {
    abstract fun onReceive(data: JSONObject?)

    override fun getTopic() = topic

    override fun getPayloadType() = type

    override fun handleMsg(msg: Any) {
        val bytes = msg as ByteArray
        // Bytes decode as UTF-8; text that isn't a JSON object throws JSONException out of
        // handleMsg.
        onReceive(if (bytes.isEmpty()) null else JSONObject(String(bytes)))
    }
}
