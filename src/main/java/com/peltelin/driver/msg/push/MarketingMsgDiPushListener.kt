/*
 * Turns a marketing push into a HomeMsg and routes it. The JSONObject is converted back to a
 * string, mapped by Gson, stamped with the current driver uid and passed to MsgRouter. A null
 * payload or a failed parse drops the push.
 */
package com.peltelin.driver.msg.push

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peltelin.driver.msg.MsgRouter
import com.peltelin.driver.msg.db.HomeMsg
import org.json.JSONObject

@ServiceProvider(value = DiPushListener::class)
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        data?.toString()?.let {
            parse(it)?.let {
                MsgRouter.route(it)
            }
        }

    }

    fun parse(dataObj: String?): HomeMsg? {
        var res: HomeMsg? = null
        try {
            // Only JsonSyntaxException is caught here, and a null string makes Gson return null,
            // so nothing gets routed in that case.
            res = Gson().fromJson(dataObj, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            LogService.getInstance()
                .error("HomeMsg", "Failed to parse data. ", e)
        }

        res?.apply {
            // Replaces any uid that came in the payload with the one DriverInfoService reports at
            // the moment of receipt.
            mUid = DriverInfoService.getInstance().getUid()
        }

        return res

    }
}
