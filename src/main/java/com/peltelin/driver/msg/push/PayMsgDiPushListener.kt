/*
 * Handles payment pushes: a non-null JSONObject is serialized back to a string, parsed by
 * PaidHomeMsg.parse and, if a message results, passed to MsgRouter.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhPayDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.MsgRouter
import com.peltelin.driver.msg.model.PaidHomeMsg
import org.json.JSONObject

@ServiceProvider(value = DiPushListener::class)
class PayMsgDiPushListener : HhPayDiPushListener() {
    override fun onReceive(data: JSONObject?) {
        data ?: return

        var paidHomeMsg: PaidHomeMsg? = null

        try {
            // Any exception is caught and logged, so a malformed payload is dropped instead of
            // escaping the push callback.
            paidHomeMsg = PaidHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            LogService.getInstance().error("Failed to parse PaidBroadcastCardEntity.", e)
        }

        paidHomeMsg?.let {
            MsgRouter.route(it)
        }
    }
}
