/*
 * Robolectric tests for the cancel-confirm page. open() starts the page through actionStart, takes
 * the intent recorded by the shadow application, and builds the activity from it, so the page gets
 * the same extras the serving page would pass. A cancel goes to the stub API server's order table.
 * On success the page finishes and a boolean is set in the app's shared preferences, which
 * reasonGiven reads; on refusal a toast appears and both stay unchanged. closesOn sends one
 * broadcast and reports whether the page finished, finishing it itself when it did not.
 */
package com.peltelin.driver.order_serving

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmFragment
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.stub.DriverApiServer
import com.peltelin.driver.util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CancelConfirmTest {
    /**
     * Only the tests that send a cancel call AppRun.prepare; keeping the order or pressing back
     * needs no server.
     */
    private val server = DriverApiServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.close()

    /** Opens the page the way the serving page does, through actionStart. */
    private fun open(oid: String): CancelConfirmActivity {
        // The reassign info text is what appears in the page's tip view.
        CancelConfirmActivity.actionStart(app, oid, PreCancelInfoResponse.CancelInfo.ReassignInfo("Reassign instead?"))
        // nextStartedActivity removes and returns the intent actionStart recorded, so each open()
        // consumes exactly its own intent.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(CancelConfirmActivity::class.java, intent).setup().get()
    }

    private fun reasonGiven() = app.getSharedPreferences(PreferenceUtil.PREFS, Context.MODE_PRIVATE)
        .getBoolean(CancelConfirmFragment.KEY_REASON_GIVEN, false)

    @Test
    fun cancellingSendsTheCancelAndClosesThePage() {
        AppRun.prepare(server)
        // The stub only accepts a cancel for an order it knows, belonging to the app's user.
        server.orders["o-1"] = DriverApiServer.Order("o-1", AppRun.UID)
        val activity = open("o-1")
        assertEquals("Reassign instead?", activity.findViewById<TextView>(R.id.cancel_confirm_tip).text.toString())
        activity.findViewById<EditText>(R.id.cancel_confirm_input).setText("Passenger asked")
        activity.findViewById<View>(R.id.cancel_confirm_cancel_order).performClick()
        awaitMain { activity.isFinishing }
        assertEquals(DriverApiServer.ORDER_CANCELLED, server.orders["o-1"]!!.status)
        // The reason flag is only written after a successful cancel; aRefusedCancelKeepsThePage
        // checks it stays false.
        assertTrue(reasonGiven())
    }

    @Test
    fun aRefusedCancelKeepsThePage() {
        AppRun.prepare(server)
        // No order "o-unknown" exists on the server, so the cancel is refused with the server's
        // "no such order" message.
        val activity = open("o-unknown")
        activity.findViewById<View>(R.id.cancel_confirm_cancel_order).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("no such order", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(reasonGiven())
    }

    @Test
    fun keepingTheOrderAndBackClose() {
        val kept = open("o-2")
        kept.findViewById<View>(R.id.cancel_confirm_keep_order).performClick()
        // Keeping the order finishes the page at once, with no request and no reason flag.
        assertTrue(kept.isFinishing)
        assertFalse(reasonGiven())
        val back = open("o-2")
        back.onBackPressed()
        assertTrue(back.isFinishing)
    }

    private fun closesOn(action: String, fill: (Intent) -> Intent = { it }): Boolean {
        val activity = open("o-3")
        BroadcastUtil.sendBroadcast(action, fill)
        // Receivers run on the main looper, so it is drained before reading isFinishing.
        ShadowLooper.idleMainLooper()
        // A page that stayed open is finished here, so every call starts from a freshly opened
        // page.
        return activity.isFinishing.also { if (!it) activity.finish() }
    }

    @Test
    fun thePageClosesOnItsBroadcastsTheLastThreeOnlyForAKnownOrder() {
        // These three actions close the page whatever the order is.
        listOf("action_serial_view_show", "action_order_canceled_by_driver", "action_order_cancel_by_passenger")
            .forEach { assertTrue(it, closesOn(it)) }
        // A plain status-change broadcast leaves the page open.
        assertFalse(closesOn("action_order_status_changed"))
        // The three builders each return an intent filler that carries the order id in that
        // action's own extra: a request model, a plain params_oid string, or a result model.
        val modify = { oid: String -> { i: Intent -> i.putExtra("dataModel", RequestModifyDestinationModel(oid)) } }
        val tips = { oid: String -> { i: Intent -> i.putExtra("params_oid", oid) } }
        val modified = { oid: String -> { i: Intent -> i.putExtra(ModifyDestinationHelper.EXTRA_RESULT_MODEL, ModifyDestinationResultModel(oid)) } }
        // o-9 is not yet in the serving order store, so these three broadcasts are ignored.
        assertFalse(closesOn("action_request_modify_destination", modify("o-9")))
        assertFalse(closesOn("action_show_order_safety_tips", tips("o-9")))
        assertFalse(closesOn("action_destination_modified_by_passenger", modified("o-9")))
        // Once o-9 is added to the serving service's order store, the same three broadcasts close
        // the page.
        OrderServingService.getInstance().orderStore.addOrder(NOrderInfo().apply { mOrderId = "o-9" })
        assertTrue(closesOn("action_request_modify_destination", modify("o-9")))
        assertTrue(closesOn("action_show_order_safety_tips", tips("o-9")))
        assertTrue(closesOn("action_destination_modified_by_passenger", modified("o-9")))
    }
}
