/*
 * A HomeMsg subclass with no fields of its own. parse builds one from a JSON payload using a new
 * Gson on each call.
 */
package com.peltelin.driver.msg.model

import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** A home message telling the driver of a payment. */
class PaidHomeMsg : HomeMsg() {
    companion object {
        /** Throws on a payload that is not a message. */
        @JvmStatic
        fun parse(json: String): PaidHomeMsg? = Gson().fromJson(json, PaidHomeMsg::class.java)
    }
}
