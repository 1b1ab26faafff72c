/*
 * Robolectric tests for the instant-order list's view model. They cover grabbing orders against a
 * DriverApiServer that AppRun.prepare points the app at, the results and events posted through its
 * LiveData, the close countdown, and mark-image loading. Each grab test seeds server.orders with
 * an order id, an owner uid and a status, then calls grabOrder. It then waits on the main thread
 * with awaitMain until grabbingLiveData clears or the order becomes the current order. After each
 * test the server is closed and the current order reset to null, so later tests start without one.
 */
package com.didi.sdk.business.orderselector

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.LayoutInflater
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderMarkInfo
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.sdk.business.orderselector.constants.OrderSelectorConstants
import com.didi.sdk.business.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.model.OrderSelectorPageType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderListViewModel
import com.didi.sdk.business.orderselector.view.instant_list.MarkImageRefreshTask
import com.didi.sdk.business.orderselector.view.instant_list.OrderChooserViewHolder
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.order_serving.CurrentOrderManager
import com.peltelin.driver.stub.DriverApiServer
import com.peltelin.driver.stub.DriverApiServer.Companion.ORDER_CANCELLED
import com.peltelin.driver.stub.DriverApiServer.Companion.ORDER_FENCED
import com.peltelin.driver.stub.DriverApiServer.Companion.ORDER_SERVING
import com.peltelin.driver.stub.DriverApiServer.Companion.ORDER_WAITING
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InstantListTest {
    private val server = DriverApiServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.close()
        CurrentOrderManager.setCurrentOrder(null)
    }

    /** Grabs the order from a fresh list and waits for the grab to end. */
    private fun grab(oid: String) = InstantOrderListViewModel().apply {
        grabOrder(BroadOrder(oid))
        // grabbingLiveData reads 0 straight after grabOrder, so the grab is marked as running
        // before any answer arrives; the wait then ends when it is cleared or when
        // CurrentOrderManager holds the grabbed order.
        assertEquals(0, grabbingLiveData.value)
        awaitMain { grabbingLiveData.value == null || CurrentOrderManager.getCurrentOrder()?.mOrderId == oid }
    }

    @Test
    fun aGrabbedOrderPlaysTheAcceptSoundAndGoesIntoService() {
        AppRun.prepare(server)
        server.orders["o-1"] = DriverApiServer.Order("o-1", "", ORDER_WAITING)
        val players = mutableListOf<ShadowMediaPlayer>()
        // Registers media info (100 ms duration, no preparation delay) for the accept sound's
        // resource URI, so the shadow player can prepare and start it; the create listener
        // collects every player made during the grab.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.broadorder_accept_succeed}"),
            ShadowMediaPlayer.MediaInfo(100, 0))
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        grab("o-1")
        // single() also asserts that exactly one player was created for the grab.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // After the grab the server records this driver's uid as the order's owner, and the app
        // holds the order as current, in serving status.
        assertEquals(AppRun.UID, server.orders["o-1"]!!.uid)
        assertEquals("o-1", CurrentOrderManager.getCurrentOrder().mOrderId)
        assertEquals(ORDER_SERVING, CurrentOrderManager.getCurrentOrder().mStatus)
    }

    @Test
    fun refusedGrabsPostTheirEvents() {
        AppRun.prepare(server)
        server.orders["taken"] = DriverApiServer.Order("taken", "other", ORDER_SERVING)
        server.orders["gone"] = DriverApiServer.Order("gone", "", ORDER_CANCELLED)
        // An order owned by another uid maps to ERRNO_GRABBED and a cancelled one to
        // ERRNO_CANCELLED; an id the server does not hold is expected to give errno 203.
        assertEquals(OrderSelectorStriver.ERRNO_GRABBED, grab("taken").orderEventLiveData.value!!.result!!.errno)
        assertEquals(OrderSelectorStriver.ERRNO_CANCELLED, grab("gone").orderEventLiveData.value!!.result!!.errno)
        assertEquals(203, grab("unknown").orderEventLiveData.value!!.result!!.errno)
        // While this driver already serves an order, grabbing another waiting order posts an event
        // that carries the order but no result, and the server leaves the new order waiting.
        server.orders["mine"] = DriverApiServer.Order("mine", AppRun.UID, ORDER_SERVING)
        server.orders["next"] = DriverApiServer.Order("next", "", ORDER_WAITING)
        val conflict = grab("next").orderEventLiveData.value!!
        assertEquals("next", conflict.order!!.mOid)
        assertNull(conflict.result)
        assertEquals(ORDER_WAITING, server.orders["next"]!!.status)
    }

    @Test
    fun aFencedOrderShowsTheDisallowPage() {
        AppRun.prepare(server)
        server.orders["o-f"] = DriverApiServer.Order("o-f", "", ORDER_FENCED)
        val list = InstantOrderListViewModel()
        // A 60 s countdown runs before the grab, so the test can see what the fenced answer does
        // to it.
        list.startCloseCountDown(60_000) {}
        list.grabOrder(BroadOrder("o-f"))
        // The wait is on the page type rather than on grabbing, since the fenced answer is what
        // sets the DISALLOW page and the fence message.
        awaitMain { list.pageTypeLiveData.value != null }
        assertEquals(OrderSelectorPageType.Type.DISALLOW, list.pageTypeLiveData.value!!.type)
        assertEquals("Orders open after the time fence", list.orderEventLiveData.value!!.data!!.message)
        // The countdown state is 0 after the fenced answer and is still 0 two seconds of looper
        // time later, so the countdown does not resume.
        assertEquals(0, list.countDownLiveData.value!!.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, list.countDownLiveData.value!!.state)
    }

    @Test
    fun anOfflineDriverIsInterceptedAndNoAnswerIsANetworkError() {
        AppRun.prepare(server)
        // This driver is marked offline on the server, and the grab is expected to come back as an
        // intercept of type 1, with the countdown in state 2.
        server.driver(AppRun.UID).online = false
        val intercepted = grab("o-1")
        assertEquals(2, intercepted.countDownLiveData.value!!.state)
        assertEquals(1, intercepted.interceptLiveData.value!!.data.intercept_data.type)
        // With the server closed no answer comes, and the view model posts a fixed toast text
        // instead of an event.
        server.close()
        assertEquals("\u8bf7\u7a0d\u540e\u91cd\u8bd5", grab("o-1").toastLiveData.value)
    }

    @Test
    fun theCloseCountdownCountsWholeSecondsAndEnds() {
        val list = InstantOrderListViewModel()
        var ticks = 0
        // 2 500 ms is counted in whole seconds rounded up: totalSeconds and remainSeconds both
        // start at 3, and the state is 2 while running; the callback counts only ticks passed
        // true.
        list.startCloseCountDown(2_500) { if (it) ticks++ }
        shadowOf(Looper.getMainLooper()).idle()
        val state = list.countDownLiveData.value!!
        assertEquals(2, state.state)
        assertEquals(3L, state.remainSeconds)
        assertEquals(3L, state.totalSeconds)
        // After 1 000 ms one second is gone, leaving 2; three more seconds run past the end, after
        // which countDownJob is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(2L, list.countDownLiveData.value!!.remainSeconds)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(list.countDownJob)
        assertTrue(ticks >= 2)
    }

    @Test
    fun markImageTabsAndConstants() {
        AppRun.prepare(server)
        val holder = OrderChooserViewHolder(LayoutInflater.from(app).inflate(R.layout.item_order_chooser, null))
        // The server serves a 24 by 12 picture named "new"; the task loads it into the holder's
        // mark image view asynchronously, so the test waits on the main thread until a drawable is
        // set and then checks its size.
        MarkImageRefreshTask(BroadOrderMarkInfo(server.addPicture("new", 24, 12, 0xE53935)), holder).run()
        awaitMain { holder.markImageView.drawable != null }
        (holder.markImageView.drawable as BitmapDrawable).bitmap.let { assertEquals(24 to 12, it.width to it.height) }
        // This flavor offers only the HH_SELECTOR tab, and the two constants must equal their
        // string resources.
        assertEquals(listOf(OrderTabType.HH_SELECTOR), FlavorConfig.getTabs())
        assertEquals(app.getString(R.string.order_selector_close_notice_desc), OrderSelectorConstants.CLOSE_ALERT_DESC)
        assertEquals(app.getString(R.string.auto_refresh_desc), OrderSelectorConstants.AUTO_REFRESH_DESC)
    }
}
