/*
 * Bridges the channel's DPushListener to DiPushCenter: each instance answers one topic and
 * forwards the payload type and bytes to dispatch, which does the matching and the main-thread
 * hand-off. The four subclasses only fix the topic constant.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.dpush.DPushListener
import com.didi.sdk.foundation.push.didi.DiPushCenter

/** Takes the channel's pushes of one topic and hands them to the push center. */
open class DiPushListenerInner(private val topic: Int) : DPushListener {
    override fun getTopic() = topic

    /**
     * Dispatches with its own topic, so the topic it reports and the one it dispatches always
     * agree.
     */
    override fun onPush(payloadType: Int, data: ByteArray) = DiPushCenter.dispatch(topic, payloadType, data)
}

/** App push messages (protobuf). */
class CommonDiPushListenerInner : DiPushListenerInner(DiPushCenter.TOPIC_COMMON)

/** App push messages of the Hh channel. */
class HhCommonDiPushListenerInner : DiPushListenerInner(DiPushCenter.TOPIC_HH_COMMON)

/** Message center pushes (JSON). */
class DmcDiPushListenerInner : DiPushListenerInner(DiPushCenter.TOPIC_DMC)

/** Message center pushes of the Hh channel. */
class HhDmcDiPushListenerInner : DiPushListenerInner(DiPushCenter.TOPIC_HH_DMC)
