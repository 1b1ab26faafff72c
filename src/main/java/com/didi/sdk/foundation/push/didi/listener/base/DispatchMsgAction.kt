/*
 * Packages a listener and one message as a function that calls handleMsg and logs any Exception it
 * throws instead of passing it on to the caller.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.push.log.PushLog

/**
 * 拦截处理 push 消息异常的代码块
 */
internal class DispatchMsgAction(private val listener: AbsDiPushListener, private val msg: Any) : () -> Unit {
    override fun invoke() {
        try {
            listener.handleMsg(msg)
        } catch (e: Exception) {
            // Only Exception is caught here, so an Error still propagates.
            PushLog.error("AbsDiPushListener -> ", "Exception is handling push. ${e.localizedMessage}")
        }
    }
}
