package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

// Initializer that creates a new DMC push listener on each call
object DiPushCenterDmcPushListener : () -> DmcDiPushListenerInner {
    /**
     * Listeners created here are never cached, so callers must keep their own reference.
     */
    override fun invoke(): DmcDiPushListenerInner {
        return DmcDiPushListenerInner()
    }
}
