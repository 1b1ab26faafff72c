/*
 * DiPushCenter.dispatch delivers a push only when both values equal the push's topic and payload
 * type.
 */
package com.didi.sdk.foundation.push.didi.listener.base

/** A listener the push center hands the pushes of one topic and payload type. */
interface DiPushListener {
    fun getTopic(): Int

    fun getPayloadType(): Int
}
