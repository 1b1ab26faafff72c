/*
 * Handles registration-result pushes the same way: a non-null payload is serialized, parsed by
 * RegisterResultHomeMsg.parse and routed through MsgRouter.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhRegisterResultDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.MsgRouter
import com.peltelin.driver.msg.model.RegisterResultHomeMsg
import org.json.JSONObject

/**
 * The ServiceProvider annotation registers this class as a DiPushListener implementation, so the
 * push layer can look it up without a direct reference.
 */
@ServiceProvider(value = DiPushListener::class)
class RegisterResultDiPushListener : HhRegisterResultDiPushListener() {
    override fun onReceive(data: JSONObject?) {
        data ?: return

        var registerResultHomeMsg: RegisterResultHomeMsg? = null
        try {
            registerResultHomeMsg = RegisterResultHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            LogService.getInstance().error("Failed to parse RegisterBroadcastCardEntity.", e)
        }

        // If the parse failed or returned null, this stays null and nothing is routed.
        registerResultHomeMsg?.let {
            MsgRouter.route(it)
        }
    }

}
