/*
 * A HomeMsg subclass with no fields of its own, so it differs from others only by class, which
 * equals checks. parse reads a JSON payload into it.
 */
package com.peltelin.driver.msg.model

import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** A home message telling the driver the result of the registration. */
class RegisterResultHomeMsg : HomeMsg() {
    companion object {
        /** Throws on a payload that is not a message. */
        @JvmStatic
        fun parse(json: String): RegisterResultHomeMsg? = Gson().fromJson(json, RegisterResultHomeMsg::class.java)
    }
}
