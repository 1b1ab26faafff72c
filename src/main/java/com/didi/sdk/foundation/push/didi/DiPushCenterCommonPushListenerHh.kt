package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner

// Initializer that creates a new Hh common push listener on each call
object DiPushCenterCommonPushListenerHh
    : () -> HhCommonDiPushListenerInner {
    // As a function object, it can be passed directly as a listener factory.
    override fun invoke(): HhCommonDiPushListenerInner {
        return HhCommonDiPushListenerInner()
    }
}
