/*
 * The single entry point for home messages in both directions. route(msg) gives a message an owner
 * and stores it. route(context, msg, from) picks a URL from the message and hands it to the
 * router.
 */
package com.peltelin.driver.msg

import android.content.Context
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.RouterService
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.msg.db.HomeMsgStore

/**
 * Where home messages go: an incoming message into the app's store (the home list shows it), a
 * tapped one to its page.
 */
object MsgRouter {
    /** A button tap. */
    const val FROM_BUTTON = 1

    /** A message without a uid is the current driver's. */
    @JvmStatic
    fun route(msg: HomeMsg) {
        // Storing the message under the current uid makes HomeMsgStore.query return it for that
        // driver.
        if (msg.mUid == null) msg.mUid = DriverInfoService.getInstance().uid
        HomeMsgStore.add(msg)
    }

    /** Opens the button's page for a button tap (the card's when the button has none), else the card's. */
    @JvmStatic
    fun route(context: Context, msg: HomeMsg, from: Int) {
        // Any value other than FROM_BUTTON uses the card's jump URL. The URL is still null when
        // neither is set, and it is passed on as is.
        val url = if (from == FROM_BUTTON) msg.mActionButton?.mUrl ?: msg.mJumpUrl else msg.mJumpUrl
        RouterService.getInstance().openUrl(context, url)
    }
}
