/*
 * Robolectric tests for the permission service. Checks are answered from the permissions granted
 * to the application. Requests go through the activity, show an explanation dialog while asking,
 * and report through a Callback that records "granted" or "denied" plus the permission string.
 * platformAnswers plays the system's side: it reads the activity's last requested permission,
 * optionally grants it, clears the activity's request flag and delivers
 * onRequestPermissionsResult, idling the main looper before and after. A denied record permission
 * brings an ask-again dialog, whose retry settings are saved under RecordConfig.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.tools.utils.RecordConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val answers = mutableListOf<String>()
    private val callback = object : PermissionServiceProvider.Callback {
        override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) { answers.add("granted ${permission.string}") }
        override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) { answers.add("denied ${permission.string}") }
    }

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The platform answers the last request: it grants or denies the permission asked. */
    private fun platformAnswers(grant: Boolean): String {
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue("explanation shows while asking", ShadowDialog.getLatestDialog().isShowing)
        // Granting in the shadow application makes later checks see the permission as held; a
        // denial leaves it ungranted.
        if (grant) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The platform's request is over, as its own answer path marks it.
        android.app.Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that exactly one permission was asked per request.
        return asked.requestedPermissions.single()
    }

    @Test
    fun checksAskThePlatformThroughEachChecker() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        val checked = mutableListOf<String>()
        val check = object : PermissionServiceProvider.CheckCallback {
            override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) { checked.add("+" + permission.desc) }
            override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) { checked.add("-" + permission.desc) }
        }
        // Only fine location and camera are granted beforehand; each descriptor's check reports
        // through its desc text, so record and storage come back denied.
        listOf(LocationPermissionDescriptor(), RecordPermissionDescriptor(), CameraScanPermission(), SdCardScanQrPermission())
            .forEach { PermissionServiceProvider.getInstance().check(app, it, check) }
        assertEquals(listOf("+定位", "-麦克风", "+相机", "-存储"), checked)
    }

    @Test
    fun requestsAreGrantedOrDeniedByThePlatformThroughEachChecker() {
        // Each request is answered in turn; after every answer the explanation dialog must be
        // closed, and the callback answers arrive in request order, with
        // LocationStartOffPermission asking for background location.
        val requests = listOf(LocationPermissionDescriptor() to true, CameraPermissionDescriptor() to false,
            SdCardScanQrPermission() to true, RecordPermissionDescriptor() to true, LocationStartOffPermission() to false)
        for ((permission, grant) in requests) {
            PermissionServiceProvider.getInstance().request(activity, permission, callback)
            assertEquals(permission.string, platformAnswers(grant))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        assertEquals(listOf("granted " + Manifest.permission.ACCESS_FINE_LOCATION, "denied " + Manifest.permission.CAMERA,
            "granted " + Manifest.permission.WRITE_EXTERNAL_STORAGE, "granted " + Manifest.permission.RECORD_AUDIO,
            "denied " + Manifest.permission.ACCESS_BACKGROUND_LOCATION), answers)
        // Held now: granted without asking the platform.
        val lastAsked = shadowOf(activity).lastRequestedPermission
        // Fine location was granted above, so this request answers at once without a new platform
        // request, and the last requested permission stays the same object.
        PermissionServiceProvider.getInstance().request(activity, LocationPermissionDescriptor(), callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(lastAsked, shadowOf(activity).lastRequestedPermission)
        assertEquals("granted " + Manifest.permission.ACCESS_FINE_LOCATION, answers.last())
    }

    @Test
    fun aDeniedRecordPermissionIsExplainedThenAskedAgainOrLeft() {
        PermissionServiceProvider.getInstance().request(activity, RecordPermissionDescriptor(), callback)
        platformAnswers(grant = false)
        // After a denied record request the service shows an ask-again AlertDialog and holds the
        // callback back.
        val explained = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(answers.isEmpty())
        // The positive button asks again and stores a record config containing max_retry 5 and
        // prolonged_duration2 1800; the stored JSON is checked by substring only.
        explained.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stored = app.getSharedPreferences(RecordConfig.PREFS, Context.MODE_PRIVATE).getString(RecordConfig.KEY, null)!!
        assertTrue(stored, stored.contains("\"max_retry\":5") && stored.contains("\"prolonged_duration2\":1800"))
        // The second denial shows the dialog again; its negative button ends the request, and only
        // then is a single denial reported.
        assertEquals(Manifest.permission.RECORD_AUDIO, platformAnswers(grant = false))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied " + Manifest.permission.RECORD_AUDIO), answers)
    }

    @Test
    fun backOnTheAskAgainDialogEndsAsNotNow() {
        PermissionServiceProvider.getInstance().request(activity, RecordPermissionDescriptor(), callback)
        platformAnswers(grant = false)
        // Back on the ask-again dialog reports the same single denial as its negative button.
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied " + Manifest.permission.RECORD_AUDIO), answers)
    }

    @Test
    fun theRequestRunnableRunsTheLocationAndTheRecordRequest() {
        val results = mutableListOf<String>()
        // The location runnable asks for fine location, and after the grant its PermissionCallback
        // receives the permission, whose string is recorded.
        PermissionRequestRunnable(LocationPermission(), activity, LocationPermissionDescriptor(),
            PermissionServiceProvider.PermissionCallback { results.add(it.string) }).run()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, platformAnswers(grant = true))
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), results)
        // A record request without a permission asks for the record permission.
        PermissionRequestRunnable(RecordPermission(), activity, null, callback).run()
        // The grant reaches the shared Callback as "granted" with the audio permission, the only
        // answer this test records there.
        assertEquals(Manifest.permission.RECORD_AUDIO, platformAnswers(grant = true))
        assertEquals(listOf("granted " + Manifest.permission.RECORD_AUDIO), answers)
    }
}
