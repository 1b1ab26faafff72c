package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner

// Initializer that creates a new common push listener on each call
object DiPushCenterCommonPushListener : () -> CommonDiPushListenerInner {
    /**
     * Implementing the function type lets this object be passed wherever a factory lambda is
     * expected.
     */
    override fun invoke(): CommonDiPushListenerInner {
        return CommonDiPushListenerInner()
    }
}
