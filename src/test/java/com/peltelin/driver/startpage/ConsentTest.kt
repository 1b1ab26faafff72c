/*
 * Robolectric tests of the privacy consent on StartActivity's first start. Each test builds a
 * fresh StartActivity, checks that the latest dialog is a PrivacyDialog and taps its views by id.
 * Agreeing keeps the activity, stores the consent and puts a HomeFragment in start_root, so only
 * that test needs a DriverApiServer and waits for HomeRepository before the server closes.
 * Disagreeing finishes the activity, and the two links open their pages with ACTION_VIEW.
 */
package com.peltelin.driver.startpage

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.peltelin.driver.AppRun
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.component.mainview.HomeFragment
import com.peltelin.driver.stub.DriverApiServer
import com.peltelin.driver.ui.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private fun start() = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /**
     * Fails the test at once when the latest dialog is not the consent dialog.
     */
    private fun privacyDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it is PrivacyDialog) }

    private fun tap(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).performClick()

    @Test
    fun firstStartAsksAndAgreeGoesOnAndIsRemembered() = DriverApiServer.demo().use { server ->
        AppRun.prepare(server)
        val activity = start()
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        tap(dialog, R.id.btn_agree)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        // The consent is stored, so isPrivacyAgreed reads true from the activity afterwards.
        assertTrue(StartActivity.isPrivacyAgreed(activity))
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.start_root) as HomeFragment)

        // After clearing the shown dialogs, a second start must show none, since the stored
        // consent is read back.
        ShadowDialog.reset()
        start()
        assertNull(ShadowDialog.getLatestDialog())
        // The home screens started here have to settle before use() closes the server.
        AppRun.awaitMain { HomeRepository.current == null && HomeRepository.pendingHandler == null }
    }

    @Test
    fun disagreeStopsTheStart() {
        val activity = start()
        tap(privacyDialog(), R.id.btn_disagree)
        assertTrue(activity.isFinishing)
        // Nothing is placed in start_root, and no consent is stored.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.start_root))
        assertFalse(StartActivity.isPrivacyAgreed(activity))
    }

    @Test
    fun linkTapsOpenTheirPages() {
        val activity = start()
        val dialog = privacyDialog()
        tap(dialog, R.id.link_hint)
        // Each link tap starts an ACTION_VIEW of the URL from its string resource.
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, agreement.action)
        assertEquals(activity.getString(R.string.driver_privacy_user_agreement_url), agreement.dataString)
        tap(dialog, R.id.privacy_link_hint)
        assertEquals(activity.getString(R.string.driver_privacy_policy_url), shadowOf(activity).nextStartedActivity.dataString)
        // Opening the links leaves the consent dialog up.
        assertTrue(dialog.isShowing)
    }
}
