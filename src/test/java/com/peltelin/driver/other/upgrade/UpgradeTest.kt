/*
 * Robolectric tests for the app-upgrade flow, each driving UpgradeManager against a
 * DriverApiServer whose newestApk decides what a version check answers. A test builds a start page
 * (or runs the full agreed start), sets newestApk, calls checkUpdate and then waits on the main
 * looper with awaitMain until a dialog, toast or started activity shows up. Dialogs are read back
 * through ShadowDialog, and the retry prompt through its fragment tag. Every test gets a new
 * server, but FileProvider's static cache and HomeRepository outlive it, so stop clears the cache
 * and lets HomeRepository settle before the server closes.
 */
package com.peltelin.driver.other.upgrade

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.FileProvider
import com.didi.sdk.business.view.dialog.center_style.KfNoticeDialogFragment
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.other.upgrade.UpgradeMessages.*
import com.peltelin.driver.startpage.StartActivity
import com.peltelin.driver.stub.DriverApiServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    /**
     * Each test instance builds its own server, and stop closes it.
     */
    private val server = DriverApiServer.demo()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // FileProvider keeps each authority's roots, while every test has its own files directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The server stays open until HomeRepository holds neither a current value nor a pending
        // handler, so work started by a home screen can drain before its server goes away; closing
        // first would reverse that order.
        awaitMain { HomeRepository.current == null && HomeRepository.pendingHandler == null }
        server.close()
    }

    /**
     * Null both when no dialog was shown and when the latest one is another kind, such as a
     * LoadingDialog, so callers can poll it without a cast failure.
     */
    private fun upgradeDialog() = ShadowDialog.getLatestDialog() as? UpdateDialogManager

    /**
     * Peeks without consuming, so later calls still see the same intent; a started activity whose
     * action is not ACTION_VIEW counts as nothing installed.
     */
    private fun installed() = shadowOf(app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW }

    /** The start page before consent (no home screen, so no check of its own): a page on top. */
    private fun page(): StartActivity {
        AppRun.prepare(server)
        // setup() takes the activity through create, start and resume, so it is a live page that
        // dialogs can attach to.
        return Robolectric.buildActivity(StartActivity::class.java).setup().get()
    }

    /** A manager on [activity] whose check found [apk] and shows its dialog. */
    private fun offered(activity: StartActivity, apk: DriverApiServer.Apk = DriverApiServer.Apk(2, "2.0.0")): UpgradeManager {
        // Set before the check, because the check's answer carries whatever newestApk holds at
        // request time.
        server.newestApk = apk
        // checkUpdate(false) asks without a loading dialog, so the first dialog to show is the
        // offer itself, which the wait then requires.
        return UpgradeManager(activity).apply { checkUpdate(false); awaitMain { upgradeDialog()?.isShowing == true } }
    }

    /**
     * Flattens the tree depth-first: a TextView gives its own text, a ViewGroup the texts of all
     * its children in order, and any other view an empty list.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /**
     * Null until the retry prompt has been added under the tag "kf_dialog", and again after it is
     * removed.
     */
    private fun retryDialog(activity: StartActivity) = activity.supportFragmentManager.findFragmentByTag("kf_dialog") as? KfNoticeDialogFragment

    @Test
    fun homeScreenOffersANewerVersionAndInstallsItsApk() {
        server.newestApk = DriverApiServer.Apk(2, "2.0.0", "Faster trips")
        AppRun.prepare(server)
        AppRun.startAgreed()
        awaitMain { upgradeDialog()?.isShowing == true }
        // The check goes out exactly once, reporting installed version 1; single() fails if the
        // home screen asked twice or never asked.
        assertEquals("1", server.requests.single { it.first == "dAppUpdate/index" }.second["app_version"])
        val dialog = upgradeDialog()!!
        assertEquals("New version 2.0.0", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Faster trips", dialog.findViewById<TextView>(R.id.content).text.toString())
        // The second button accepts the offer and starts the download.
        dialog.findViewById<View>(R.id.second_button).performClick()
        awaitMain { installed() != null }
        assertEquals("application/vnd.android.package-archive", installed()!!.type)
        // The downloaded file must match the server's bytes exactly, not just exist.
        assertArrayEquals(server.newestApk!!.bytes, UpgradeManager.apkFile().readBytes())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sameVersionShowsNothingANewerOneIsOfferedAndLaterCloses() {
        val activity = page()
        // Version code 1 equals the installed version sent as app_version, so the answer arrives
        // but nothing is offered.
        server.newestApk = DriverApiServer.Apk(1, "1.0.0")
        val manager = UpgradeManager(activity).apply { checkUpdate(false) }
        // This waits on the stored answer, not on a dialog, because no dialog will ever show here.
        awaitMain { manager.updateResponse != null }
        assertNull(upgradeDialog())
        val dialog = offered(activity).upgradeDialog
        // On an offer that is not forced, the first button closes it.
        dialog.findViewById<View>(R.id.first_button).performClick()
        assertFalse(dialog.isShowing)
        // A forced offer of version 3 on the same activity shows a new dialog whose first button
        // is gone, so it cannot be dismissed that way.
        val forced = offered(activity, DriverApiServer.Apk(3, "3.0.0", force = true)).upgradeDialog
        assertEquals(View.GONE, forced.findViewById<View>(R.id.first_button).visibility)
    }

    @Test
    fun aFailedCheckShowsTheResponseErrorAfterItsLoading() {
        val activity = page()
        // With the server closed before the check, the request cannot be answered.
        server.close()
        UpgradeManager(activity).checkUpdate(true)
        // The loading dialog must show first; it is captured here before the toast replaces the
        // interesting state.
        awaitMain { ShadowDialog.getLatestDialog() is LoadingDialog }
        val loading = ShadowDialog.getLatestDialog()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        // The failure is reported as a toast, and the loading dialog from before it is gone by
        // then.
        assertEquals("The update check failed (response error)", ShadowToast.getTextOfLatestToast())
        assertFalse(loading.isShowing)
    }

    @Test
    fun everyCheckWithLoadingShowsItsLoadingUntilTheAnswer() {
        val manager = UpgradeManager(page())
        // updateResponse is cleared after each answer so the second wait really waits for the
        // second check and does not pass on the first answer.
        repeat(2) { manager.checkUpdate(true); awaitMain { manager.updateResponse != null }; manager.updateResponse = null }
        val loadings = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>()
        // Both checks showed their own LoadingDialog, and each was dismissed once its answer came.
        assertEquals(listOf(false, false), loadings.map { it.isShowing })
    }

    @Test
    fun aFailedDownloadOffersARetryThatDownloadsAgainOrClosesTheOffer() {
        val activity = page()
        val manager = offered(activity)
        // With no apk on the server after the offer, the download the next tap starts fails and
        // brings up the retry prompt.
        server.newestApk = null
        manager.upgradeDialog.findViewById<View>(R.id.second_button).performClick()
        awaitMain { retryDialog(activity) != null }
        val retry = retryDialog(activity)!!
        // The prompt shows the upgrade error text from resources.
        assertEquals(app.getString(R.string.txt_error_upgrade), retry.getMsgView()!!.text.toString())
        AppRun.forgetLastClick()
        // Button 1 retries; the wait then holds until a different retry dialog instance appears,
        // which the second failed download brings up.
        retry.getButtonByIndex(1)!!.performClick()
        awaitMain { retryDialog(activity)?.let { it !== retry } == true }
        // Two requests for the apk file prove the retry really downloaded again.
        assertEquals(2, server.requests.count { it.first == "apk/driver.apk" })
        val dialog = manager.upgradeDialog
        AppRun.forgetLastClick()
        // Button 0 on the retry prompt gives up: the offer closes, the manager drops its dialog
        // and nothing is installed.
        retryDialog(activity)!!.getButtonByIndex(0)!!.performClick()
        assertFalse(dialog.isShowing)
        assertNull(manager.upgradeDialog)
        assertNull(installed())
    }

    @Test
    fun backOnTheRetryOfAForcedUpdateEndsAsCancel() {
        val activity = page()
        val manager = offered(activity, DriverApiServer.Apk(3, "3.0.0", force = true))
        val dialog = manager.upgradeDialog
        server.newestApk = null
        dialog.findViewById<View>(R.id.second_button).performClick()
        awaitMain { retryDialog(activity) != null }
        // Back on the retry prompt of a forced offer ends the same way as cancel, even though the
        // forced offer itself has no close button.
        retryDialog(activity)!!.requireDialog().onBackPressed()
        // The dismissal runs from posted work, so the main looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertNull(manager.upgradeDialog)
    }

    @Test
    fun theRetryOfAForcedUpdateGoesThroughItsDelegateAndWithoutDataDoesNothing() {
        val activity = page()
        val manager = offered(activity, DriverApiServer.Apk(3, "3.0.0", force = true))
        // The callback is built on the manager's own handler, so its confirm reaches the same
        // manager.
        val callback = UpdateDialogCallback(manager.handler as UpdateHandler)
        var delegated: String? = null
        manager.updateDelegate = UpgradeManager.UpdateDelegate { delegated = it }
        callback.onConfirm(null, null, null)
        // With a delegate set, confirm hands it the download URL, the server base plus
        // apk/driver.apk, instead of downloading itself, and still shows progress at 0%.
        assertEquals(server.url + "apk/driver.apk", delegated)
        assertEquals("Downloading 0%", manager.upgradeDialog.findViewById<TextView>(R.id.content).text.toString())

        delegated = null
        // Without data in the stored answer, a second confirm has no URL to give and leaves the
        // delegate uncalled.
        manager.updateResponse.mData = null
        callback.onConfirm(null, null, null)
        assertNull(delegated)
    }

    @Test
    fun eachMessageReachesTheManagerOnlyFromTheNewestHandler() {
        val activity = page()
        val manager = offered(activity)
        val content = manager.upgradeDialog.findViewById<TextView>(R.id.content)
        // Each message is sent through the manager's handler and the main looper is idled at once,
        // so its effect can be checked on the next line.
        fun send(what: Int, arg1: Int = 0, arg2: Int = 0) {
            manager.handler.sendMessage(manager.handler.obtainMessage(what, arg1, arg2))
            shadowOf(Looper.getMainLooper()).idle()
        }
        send(MSG_CHECK_LOADING_BEGIN)
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        send(MSG_DOWNLOAD_APK_BEGIN)
        assertEquals("Downloading 0%", content.text.toString())
        // arg1 is the total and arg2 the amount done: 50 of 200 is shown as 25%.
        send(MSG_DOWNLOAD_APK_DOING, 200, 50)
        assertEquals("Downloading 25%", content.text.toString())
        // Each error code must toast its own string, and MSG_CHECK_LOADING_END here falls back to
        // the default error text.
        val errors = mapOf(
            ERROR_GET_LOCAL_APK_FILE_NAME to R.string.txt_upgrade_error_get_loacl_apk_file_name,
            ERROR_GET_LOCAL_APK_MD5 to R.string.txt_upgrade_error_get_loacl_apk_md5,
            ERROR_REQUEST_APK_UPGRADE_MSG to R.string.txt_upgrade_error_request_apk_upgrade_msg,
            ERROR_RESPONSE_APK_UPGRADE_MSG to R.string.txt_upgrade_error_response_apk_upgrade_msg,
            ERROR_DOWNLOAD_APK_STOP to R.string.txt_upgrade_error_download_apk_stop,
            ERROR_DOWNLOAD_APK_DELETE to R.string.txt_upgrade_error_download_apk_delete,
            ERROR_RESPONSE_APK_UPGRADE_ERROR to R.string.txt_upgrade_error_response_apk_upgrade_error,
            ERROR_OTA_JNI to R.string.txt_upgrade_error_ota_jni,
            ERROR_OTA_NO_ENOUGH_SPACE to R.string.txt_upgrade_error_ota_no_enough_space,
            MSG_CHECK_LOADING_END to R.string.txt_upgrade_error_default)
        for ((code, text) in errors) {
            send(code)
            assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast())
        }
        // The end of the download starts the install intent and the manager drops its dialog.
        send(MSG_DOWNLOAD_APK_END)
        assertNotNull(installed())
        assertNull(manager.upgradeDialog)

        // A new manager on the same activity replaces the old handler as the newest, so the stop
        // error sent through the old one adds no toast and the count stays at the ten above.
        UpgradeManager(activity)
        send(ERROR_DOWNLOAD_APK_STOP)
        assertEquals(errors.size, ShadowToast.shownToastCount())
        activity.finish()
        // handlerHashCode is pointed back at the old handler, so its messages count again, yet on
        // a finishing activity the download error still opens no retry prompt.
        UpgradeManager.handlerHashCode = manager.handler.hashCode()
        send(ERROR_DOWNLOAD_APK_ERROR)
        assertNull(retryDialog(activity))
    }

    @Test
    fun theLoadingShowsOneDialogWithItsTextAndDimUntilDismissedOrCancelled() {
        // The controller is used directly, without any check, to test the loading dialog alone.
        val controller = LoadingController(page())
        controller.show(false)
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing && controller.isShowing)
        assertTrue(app.getString(R.string.driver_sdk_loading) in texts(first.window!!.decorView))
        // show(false) uses the default loading text and dims the window behind.
        assertTrue(first.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        // Showing again replaces the first dialog rather than stacking a second one, and here
        // drops the dim and uses the given text.
        controller.showWithoutDim(true, "Checking")
        val second = ShadowDialog.getLatestDialog()
        assertFalse(first.isShowing)
        assertTrue("Checking" in texts(second.window!!.decorView))
        assertEquals(0, second.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Without the dim it looks as the default: its panel, its text colour, no title strip.
        fun look(d: Dialog) = d.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground, android.R.attr.textColorPrimary, android.R.attr.windowNoTitle))
            .run { listOf(getColor(0, 0), getColor(1, 0), getBoolean(2, false)).also { recycle() } }
        assertEquals(look(first), look(second))
        // A cancel of the dialog must also clear the controller's own showing state once the
        // looper has run.
        second.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isShowing || controller.isShowing)
    }
}
