/*
 * Tests OrderStatsTracker and TripStepTracker under Robolectric by reading back TrackedEvents,
 * which keeps every event in the order it came. The order trackers take order_status and order_id
 * from CurrentOrderManager's current order, car_level from the app settings and app_vcode from the
 * application. The tests show that a caller's own params win over these defaults and that a trip
 * step is tracked on another thread.
 */
package com.peltelin.driver.util

import android.content.Context
import com.didichuxing.omega.sdk.TrackedEvents
import com.peltelin.driver.app.AppSettings
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.order_serving.CurrentOrderManager
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackersTest {
    /**
     * The current order is static, so clearing it after each test keeps an order set by one test
     * out of the params of the next.
     */
    @After
    fun noOrder() = CurrentOrderManager.setCurrentOrder(null)

    /**
     * OrderStatsTracker records before trackEvent returns, since the tests read this right after
     * the call without waiting.
     */
    private fun last() = TrackedEvents.all().last()

    @Test
    fun orderStatsAddsCommonParamsAndKeepsCallers() {
        // commit() writes at once, so the second event below finds car_level 600 when the caller
        // gives none.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE)
            .edit().putString(AppSettings.KEY_CAR_LEVEL, "600").commit()
        // This order gives the expected order_status 4 and order_id "o-7".
        CurrentOrderManager.setCurrentOrder(NOrderInfo().apply { mOrderId = "o-7"; mStatus = 4 })
        // The caller's car_level "mine" must win over the "600" in settings; "12" is the duration,
        // passed through unchanged.
        OrderStatsTracker.trackEvent("hh_order_sw", "12", hashMapOf<String, Any>("car_level" to "mine"))
        assertEquals("hh_order_sw", last().name)
        assertEquals("12", last().duration)
        assertEquals(
            mapOf("car_level" to "mine", "order_status" to 4, "order_id" to "o-7",
                "app_vcode" to DriverApplication.getInstance().appVcode),
            last().params)

        // Either spelling of the caller's order id keeps the default out.
        OrderStatsTracker.trackEvent("hh_order_ck", hashMapOf<String, Any>("orderid" to "given"))
        // With no car_level from the caller, the value comes from the settings written above.
        assertEquals("600", last().params["car_level"])
        assertNull(last().params["order_id"])
        assertEquals("given", last().params["orderid"])
    }

    @Test
    fun noCurrentOrderGivesNullStrings() {
        // Without a duration the event's duration is null, and with no current order the status
        // and id are the four-letter string "null" rather than absent.
        OrderStatsTracker.trackEvent("hh_idle_sw")
        assertNull(last().duration)
        assertEquals("null", last().params["order_status"])
        assertEquals("null", last().params["order_id"])
    }

    @Test
    fun tripStepTracksOffTheCallersThread() {
        TripStepTracker.trackTripStep("arrive", "s-2", null)
        // The event comes from another thread, so the test polls every 5 ms and fails once 5
        // seconds pass without it.
        val end = System.currentTimeMillis() + 5000
        while (TrackedEvents.all().none { it.name == "hh_trip_step_sd" }) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(5)
        }
        val params = TrackedEvents.all().last { it.name == "hh_trip_step_sd" }.params
        // Here a missing order gives a real null order_id, unlike the "null" string from
        // OrderStatsTracker.
        assertEquals(mapOf("page" to "arrive", "slide_id" to "s-2", "order_id" to null), params)
    }
}
