/*
 * Base for protobuf pushes: topic and payload type come from the two enums' values, and handleMsg
 * parses the bytes into the class from getPayloadMsgTypeClazz before calling onReceived.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.squareup.wire.Message
import com.squareup.wire.Wire

/** A listener of app push messages whose payload is the protobuf message T. */
abstract class AbsNormalDiPushListener<T : Message> : AbsDiPushListener() {
    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)

    override fun getTopic() = getMsgTypeEnum().value

    override fun getPayloadType() = getPayloadTypeEnum().value

    override fun handleMsg(msg: Any) {
        // A new Wire per message, handed on to onReceived; bytes that don't parse make parseFrom
        // throw before onReceived runs.
        val wire = Wire()
        onReceived(wire, wire.parseFrom(msg as ByteArray, getPayloadMsgTypeClazz()))
    }
}
