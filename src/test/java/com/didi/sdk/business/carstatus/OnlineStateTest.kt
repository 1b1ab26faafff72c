/*
 * Exercises OnlineStateService's go-online (startOff) and go-offline (endOff) flows inside a
 * Robolectric activity, against a DriverApiServer stub. Each test calls start() first, queues an
 * interception reply with intercept(), triggers the request, waits on the main looper with
 * awaitMain, and then presses a dialog button by view id. The service instance and the
 * InterceptStatus processing flag persist between tests, so reset() restores them after every
 * test.
 */
package com.didi.sdk.business.carstatus

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider.OnlineState
import com.didi.sdk.business.api.OnlineStateServiceProvider.OnlineStatusRequest
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.R
import com.peltelin.driver.stub.DriverApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnlineStateTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server; reset()
     * closes it.
     */
    private val server = DriverApiServer()
    /**
     * This is a single shared instance whose online state carries over from one test to the next.
     */
    private val service = OnlineStateService.getInstance()
    private lateinit var activity: AppCompatActivity

    /** The online state and the interception flag are the app's, kept across tests. */
    @After
    fun reset() {
        service.setState(OnlineState.defaultState())
        InterceptStatus.setProcessing(false)
        AppRun.forgetLastClick()
        server.close()
    }

    private fun start() {
        // The app is pointed at the server before the activity is built, so the activity's
        // requests reach the stub.
        AppRun.prepare(server)
        // Registers the driver on the server; aFailedRequestWhileOnlineFallsBackToOffline clears
        // this registration to make the request fail.
        server.driver(AppRun.UID)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * The url is set after build() and defaults to empty; listenersOnlyCloseWithoutContextOrUrl
     * relies on that empty default.
     */
    private fun button(type: Int, text: String, url: String = "") =
        DialogButtonInfo.Builder().setType(type).setText(text).build().apply { this.url = url }

    /**
     * Queues the reply to the next start-off request (startOff true) or end-off request (false).
     * Buttons are added in the order given, so the first maps to first_button and the second to
     * second_button.
     */
    private fun intercept(startOff: Boolean, style: Int, vararg buttons: DialogButtonInfo, leftUrl: String = "") =
        server.driver(AppRun.UID).intercept(startOff, SetOnlineStatusData().apply {
            left_url = leftUrl
            intercept_data = InterceptData().apply {
                type = 1; this.style = style
                dialog = DialogInfo.Builder().setTitle("Wait").apply { buttons.forEach { addButton(it) } }.build()
            }
        })

    /**
     * Returns null while no notice-style dialog is attached under this tag; the back-press test
     * waits on that null.
     */
    private fun kitDialog() = activity.supportFragmentManager.findFragmentByTag("kf_dialog") as AbsDialogFragment?

    private fun press(id: Int, dialog: () -> android.view.View) {
        // Advances the main looper's clock by 600 ms, so posted and delayed work runs before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        dialog().findViewById<TextView>(id).performClick()
    }

    @Test
    fun startOffGoesOnlineOrShowsTheInterceptionWhoseAcceptStartsOffAgain() {
        start()
        intercept(true, InterceptDialogs.STYLE_NOTICE, button(2, "Not now"), button(1, "Go on"))
        service.startOff()
        // A non-null view means the fragment has been created and laid out, so its buttons can be
        // found.
        awaitMain { kitDialog()?.view != null }
        // While the interception dialog is open, the service stays offline.
        assertFalse(service.isOnline)
        press(R.id.second_button) { kitDialog()!!.requireView() }
        awaitMain { service.isOnline }
        assertTrue(server.driver(AppRun.UID).online)
        // Two status=1 requests are expected: the first startOff that was intercepted, plus the
        // one sent after "Go on" (type 1) was accepted.
        assertEquals(2, server.requests.count { it.first == "dSetOnlineStatus/index" && it.second["status"] == "1" })
    }

    @Test
    fun endOffInterceptionRefusedStaysOnlineAndAcceptedGoesOff() {
        start()
        server.driver(AppRun.UID).online = true
        // Matches the local state to the server's driver, so the end-off request starts from
        // online.
        service.setState(OnlineState(true))
        intercept(false, InterceptDialogs.STYLE_SYSTEM_ALERT, button(2, "Stay"), button(1, "Go off"))
        service.setOnlineStatus(OnlineStatusRequest.endOff())
        // The system-alert style shows a plain Dialog instead of the kit fragment, so it is found
        // through ShadowDialog.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(InterceptStatus.isProcessing())
        val alert = ShadowDialog.getLatestDialog()
        // first_button is "Stay" (type 2): refusing closes the alert, clears the processing flag
        // and keeps the driver online.
        press(R.id.first_button) { alert.window!!.decorView }
        assertFalse(alert.isShowing)
        assertFalse(InterceptStatus.isProcessing())
        assertTrue(service.isOnline)

        intercept(false, InterceptDialogs.STYLE_NOTICE, button(2, "Stay"), button(1, "Go off"))
        service.setOnlineStatus(OnlineStatusRequest.endOff())
        awaitMain { kitDialog()?.view != null }
        press(R.id.second_button) { kitDialog()!!.requireView() }
        awaitMain { !service.isOnline }
        assertFalse(InterceptStatus.isProcessing())
        assertFalse(server.driver(AppRun.UID).online)
    }

    @Test
    fun backOnANoticeEndOffInterceptionLetsTheNextOneShow() {
        start()
        server.driver(AppRun.UID).online = true
        service.setState(OnlineState(true))
        // The second pass can only show its dialog if backing out of the first one cleared the
        // interception state.
        repeat(2) {
            intercept(false, InterceptDialogs.STYLE_NOTICE, button(2, "Stay"), button(1, "Go off"))
            service.setOnlineStatus(OnlineStatusRequest.endOff())
            awaitMain { kitDialog()?.view != null }
            kitDialog()!!.requireDialog().onBackPressed()
            awaitMain { kitDialog() == null }
        }
        assertTrue(service.isOnline)
    }

    @Test
    fun aFailedRequestWhileOnlineFallsBackToOffline() {
        start()
        service.setState(OnlineState(true))
        // With no driver registered, the server fails the request; the service then drops to
        // offline.
        server.drivers.clear()
        service.setOnlineStatus(OnlineStatusRequest.endOff())
        awaitMain { !service.isOnline }
    }

    @Test
    fun oldStyleButtonsOpenTheirUrlThenClose() {
        start()
        // Both buttons are type 0, and the first one is expected to open leftUrl.
        intercept(true, InterceptDialogs.STYLE_OLD_SHOW, button(0, "Read"), button(0, "Later"), leftUrl = "https://example.invalid/rules")
        service.startOff()
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        press(R.id.first_button) { dialog.window!!.decorView }
        assertEquals("https://example.invalid/rules", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun listenersOnlyCloseWithoutContextOrUrl() {
        start()
        val data = SetOnlineStatusData().apply { right_url = "https://example.invalid/right" }
        val noContext = KfDialog(activity, "t", "m", "OK", null).apply { show() }
        // With a null context, cancel() can only dismiss the dialog.
        OldInfoDialogListener(true, data, null, noContext).cancel()
        assertFalse(noContext.isShowing)

        var accepted = 0
        val emptyUrl = KfDialog(activity, "t", "m", "OK", null).apply { show() }
        val callback = object : DialogServiceProvider.InterceptCallbackAdapter<Any?>() { override fun onAccess(dialogOrderId: String?, response: Any?, key: String?) { accepted++ } }
        // The button's url is empty: onAccess fires once, the dialog closes and no activity is
        // started.
        SystemInterceptDialogListener(button(1, "OK"), callback, activity, emptyUrl).cancel()
        assertEquals(1, accepted)
        assertFalse(emptyUrl.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
