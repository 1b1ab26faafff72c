/*
 * Robolectric tests for parts of the order-serving page, driven by broadcasts sent with
 * BroadcastUtil and then running the main looper. The first test wires a serial-order presenter
 * and a sub passenger bar presenter to views in a bare activity. It then follows a next order from
 * being shown, through opening its travel detail, to being hidden. The other tests cover
 * EndChargeDelayBehaviorMonitor: toggle writes its policy JSON straight into the toggle
 * preferences, locate feeds a GPS fix to the shadow location manager, and behaviors collects the
 * behavior codes the monitor broadcasts on timeout.
 */
package com.peltelin.driver.order_serving

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor
import com.peltelin.driver.order_serving.traveldetail.SubTravelDetailPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class ServingPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSerialOrderShowsWithItsPassengerBarAndHides() {
        val activity = Robolectric.buildActivity(BaseRawActivity::class.java).setup().get()
        val serialView = TextView(activity)
        // Both presenters go through onCreatePage before any broadcast is sent, and through
        // onDestroyPage at the end of the test.
        val serial = SerialOrderPresenter(serialView).apply { onCreatePage() }
        val subView = SubPassengerInfoView(activity)
        val sub = SubPassengerInfoPresenter(activity).apply { setView(subView); onCreatePage() }

        // An extra that is a String rather than a BroadOrder is ignored, so no order is shown.
        BroadcastUtil.sendBroadcast("action_serial_view_show") { it.putExtra("param_serial_broad_order", "not an order") }
        ShadowLooper.idleMainLooper()
        assertNull(serial.shownOrder)

        BroadcastUtil.sendBroadcast("action_serial_view_show") {
            it.putExtra("param_serial_broad_order", BroadOrder("o-next", "A new order to the airport"))
        }
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, serialView.visibility)
        // Showing the serial order also stores its id as the next order in OrderCache.
        assertEquals("o-next", OrderCache.getInstance().getNextOrderId(null))
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow text-to-speech engine only finishes initialising when onInit is called by
        // hand; the order text is spoken after that.
        tts.onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        assertEquals("A new order to the airport", tts.lastSpokenText)
        assertEquals(View.VISIBLE, subView.visibility)
        // A true nav status switches the passenger bar to its nav view type.
        sub.changeViewByNavStatus(true)
        assertEquals(ViewType.NAV_VIEW, subView.viewType)

        subView.performClick()
        ShadowLooper.idleMainLooper()
        // Clicking the bar opens the travel detail page for the next order, with the order id
        // passed as the params_oid argument.
        val page = activity.supportFragmentManager.findFragmentByTag("SubTravelDetailPage") as SubTravelDetailPage
        assertEquals("o-next", page.requireArguments().getString("params_oid"))

        BroadcastUtil.sendBroadcast("action_serial_view_hide")
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, serialView.visibility)
        assertEquals(View.GONE, subView.visibility)
        // After the hide, a false nav status leaves the bar in NAV_VIEW.
        sub.changeViewByNavStatus(false)
        assertEquals(ViewType.NAV_VIEW, subView.viewType)
        serial.onDestroyPage(); sub.onDestroyPage()
    }

    /**
     * commit() writes synchronously, so the next newInstance call already reads the new policy.
     */
    private fun toggle(allow: Boolean, params: String = "{}") = app.getSharedPreferences(ToggleService.PREFS, Context.MODE_PRIVATE)
        .edit().putString("hh_driver_going_endcharge_policy", """{"allow":$allow,"params":$params}""").commit()

    private fun locate(lat: Double, lng: Double) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current clock time.
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    private fun order(oid: String, monitor: Int = 1) = NOrderInfo().apply {
        // Every order's destination is at 40.0, 116.0, and mEndChargeDelayMonitor 1 allows a
        // monitor for that order.
        mOrderId = oid; mToLat = 40.0; mToLng = 116.0; mEndChargeDelayMonitor = monitor
    }

    private fun behaviors(): MutableList<Int> = mutableListOf<Int>().also { list ->
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                list.add(intent.getIntExtra(EndChargeDelayBehaviorMonitor.EXTRA_KEY_BEHAVIOR, 0))
            }
        }, EndChargeDelayBehaviorMonitor.ACTION_END_CHARGE_BEHAVIOR_TIMEOUT)
    }

    @Test
    fun theMonitorStartsOnlyWhenTheToggleAndDistancesAllow() {
        locate(40.0, 116.0)
        toggle(false)
        // With the toggle off, no monitor is created even at the destination.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("m-1"), 100))
        toggle(true, """{"distance_a":300,"distance_b":200}""")
        // An order with monitor 0 is refused even though the toggle allows monitors.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("m-1", monitor = 0), 100))
        // A second argument of 301, just over distance_a of 300, gives no monitor; 300 is accepted
        // below.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("m-1"), 301))
        // 0.01 degree of latitude is about 1.1 km, so this fix lies well outside both configured
        // distances and no monitor is created.
        locate(40.01, 116.0)
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("m-1"), 100))
        locate(40.0, 116.0)
        assertNotNull(EndChargeDelayBehaviorMonitor.newInstance(order("m-1"), 300))
        // A second request for the same order id, with the same arguments, gets null, so an order
        // has at most one monitor.
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("m-1"), 300))
    }

    @Test
    fun stayingAroundTheDestinationTimesOut() {
        locate(40.0, 116.0)
        // With stay_x set to 0, staying at the destination reports the stay behavior without the
        // test having to wait.
        toggle(true, """{"stay_x":0}""")
        val seen = behaviors()
        EndChargeDelayBehaviorMonitor.newInstance(order("m-2"), 100)!!.start()
        awaitMain { seen.isNotEmpty() }
        assertEquals(listOf(EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE), seen)
        // The serving-activity-finished broadcast is sent once the behavior has been checked.
        BroadcastUtil.sendBroadcast("action_order_serving_activity_finished")
    }

    @Test
    fun leavingTheRadiusIsToldAndTheEndChargeStopsTheMonitor() {
        locate(40.0, 116.0)
        toggle(true)
        val seen = behaviors()
        EndChargeDelayBehaviorMonitor.newInstance(order("m-3"), 100)!!.start()
        // Moving about 1.1 km north takes the driver out of the radius, which is reported as
        // staying away from the destination.
        locate(40.01, 116.0)
        awaitMain { seen.isNotEmpty() }
        assertEquals(listOf(EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE), seen)

        locate(40.0, 116.0)
        EndChargeDelayBehaviorMonitor.newInstance(order("m-5"), 100)!!.start()
        // The end-charge success for m-5 arrives before the driver moves away.
        BroadcastUtil.sendBroadcast("action_end_charge_success") { it.putExtra("params_oid", "m-5") }
        ShadowLooper.idleMainLooper()
        locate(40.01, 116.0)
        // Real time is let pass, since the monitor's check is not driven only by the main looper.
        // No second behavior appears after it, so the end-charge stopped m-5's monitor.
        Thread.sleep(3500)
        ShadowLooper.idleMainLooper()
        assertEquals(1, seen.size)
    }
}
