package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner

// Initializer that creates a new Hh DMC push listener on each call
object DiPushCenterDmcPushListenerHh
    : () -> HhDmcDiPushListenerInner {
    // Each invocation allocates a new listener, so no state is shared between callers.
    override fun invoke(): HhDmcDiPushListenerInner {
        return HhDmcDiPushListenerInner()
    }
}
