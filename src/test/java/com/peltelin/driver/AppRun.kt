/*
 * Sets up app tests the way a real start does. prepare starts the server, stores the driver uid
 * and push address in the app's preferences, optionally grants location, and feeds a GPS fix.
 * startAgreed then launches StartActivity and taps the consent button. prepare must run before
 * startAgreed, since the app reads these settings as it starts. awaitMain is the wait used
 * wherever answers come from other threads.
 */
package com.peltelin.driver

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.peltelin.driver.app.AppSettings
import com.peltelin.driver.startpage.StartActivity
import com.peltelin.driver.stub.DriverApiServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Sets the app up the way a run does: the API stand-in, the driver, the location; then starts it. */
object AppRun {
    /**
     * The driver uid that prepare stores by default and that tests give the server.
     */
    const val UID = "10001"

    fun prepare(server: DriverApiServer, uid: String = UID, lat: Double = 40.0, lng: Double = 116.0, grantLocation: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        // The server must be started and in use before the activity launches and issues requests.
        server.start().useFor(app)
        // The push channel points at a closed loopback port unless a test starts a PushServer.
        app.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE).edit().putString(AppSettings.KEY_UID, uid)
            .putString(AppSettings.KEY_PUSH_IP, "127.0.0.1").putInt(AppSettings.KEY_PUSH_PORT, 1).commit()
        // When this is skipped the app is expected to request no location updates, which HomeTest
        // checks.
        if (grantLocation) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix goes through the enabled GPS provider and is stamped with the current time.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** Starts the app from its launcher activity (or the given controller's) and agrees to the consent dialog. */
    fun startAgreed(controller: ActivityController<StartActivity> = Robolectric.buildActivity(StartActivity::class.java)): StartActivity {
        val activity = controller.setup().get()
        // Taps agree only if a dialog is showing; with no dialog the call does nothing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_agree)?.performClick()
        return activity
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // Each round advances the main looper by 10 ms of clock time and checks the condition. It
        // then sleeps 10 ms of real time so background threads can answer.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (condition()) return
            // The condition is checked before the deadline, so success on the last round still
            // returns; after the deadline the test fails instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /**
     * Forgets the last accepted click: the fast-click guard is the app's and outlives a test,
     * while each test's clock starts anew.
     */
    fun forgetLastClick() {
        // The field is static, so setLong takes a null receiver. isAccessible lets reflection
        // write it regardless of its visibility.
        com.didi.sdk.tools.utils.FastClickUtil::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, -500L)
    }
}
