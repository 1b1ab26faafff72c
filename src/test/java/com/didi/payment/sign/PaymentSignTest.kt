/*
 * Exercises the payment sign flow under Robolectric. It covers SignWithUIFragment's sign-and-query
 * loop, QuerySignStatusCallback's fallbacks, SignSuccessDialog, SignMarketingInfoFragment against
 * a local DriverApiServer, and the reply callbacks of SignMarketingViewModel. Here SignApiFactory
 * records each sign and query call as text in calls and treats a channel as signed once it is in
 * signedChannels. Both are shared, so reset clears them after every test. The main looper is idled
 * by hand so posted work runs at known points.
 */
package com.didi.payment.sign

import android.app.ProgressDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.didi.payment.sign.sdk.open.SignApiFactory
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.QuerySignStatusCallback
import com.didi.payment.sign.sdk.sign.SignCallbackImpl
import com.didi.payment.sign.sdk.sign.SignWithUIFragment
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.view.dialog.SignSuccessDialog
import com.didi.payment.sign.view.fragment.SignMarketingInfoFragment
import com.didi.payment.sign.viewmodel.RequestSignMarketingInfoCallback
import com.didi.payment.sign.viewmodel.RequestSignSuccessDialogCallback
import com.didi.payment.sign.viewmodel.SignMarketingViewModel
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.stub.DriverApiServer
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentSignTest {
    /**
     * A local stub server, closed in reset even by tests that never start it.
     */
    private val server = DriverApiServer()

    @After
    fun reset() {
        server.close()
        SignApiFactory.signedChannels.clear()
        SignApiFactory.calls.clear()
    }

    /**
     * commitNow attaches the fragment to a fully set-up activity, so its view exists on return.
     */
    private fun <F : Fragment> hosted(fragment: F): F = fragment.also {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks a button of the newest alert dialog, then idles so that what the click posts has run
     * before the next check.
     */
    private fun tap(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick().also { idle() }

    @Test
    fun signShowsTheTipPullsOnceAndSignsAgainUntilSigned() {
        val fragment = hosted(SignWithUIFragment())
        val results = mutableListOf<String>()
        fragment.resultListener = object : SignResultListener {
            override fun onSignResult(isSuccess: Boolean, channelId: Int) { results.add("$isSuccess/$channelId") }
        }
        fragment.sign(SignParam(150, 2))
        // The loading dialog shows before the looper runs; idle lets the sign and query finish and
        // close it.
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals(fragment.getString(R.string.wallet_toast_sign_result_loading), shadowOf(loading).message)
        idle()
        assertFalse(loading.isShowing)
        // Entries read sign channel/scene/signData and query channel.
        assertEquals(listOf("sign 150/2/null", "query 150"), SignApiFactory.calls)
        assertEquals("Not signed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // Marking the channel signed before tapping retry lets the next query succeed, so results
        // hold the first failure, then the success.
        SignApiFactory.signedChannels.add(150)
        tap(BUTTON_POSITIVE)
        assertEquals(listOf("false/150", "true/150"), results)

        // Two onRealSign calls in a row are expected to pull the status once: the count below
        // reaches 5, not 6.
        SignCallbackImpl(fragment).apply { onRealSign(); onRealSign() }
        val shown = ShadowDialog.getLatestDialog()
        // A fragment with no host must not show a dialog on pull start.
        SignCallbackImpl(SignWithUIFragment()).onPullStart()
        assertSame(shown, ShadowDialog.getLatestDialog())
        idle()
        assertEquals(5, SignApiFactory.calls.size)
    }

    @Test
    fun failedStatusFallsBackToTheDefaultsOnlyWithoutData() {
        val fragment = hosted(SignWithUIFragment())
        fragment.sign(SignParam(150, 2))
        idle()
        // Drops the first sign's calls so the list below holds only the two retries.
        SignApiFactory.calls.clear()
        // With an empty message and null data, the dialog falls back to the default text and the
        // retry signs with the stored tok.
        QuerySignStatusCallback(fragment, null, "tok", "Try later").onResult(1, "", null)
        assertEquals("Try later", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        tap(BUTTON_POSITIVE)
        // A message and data from the result replace both, so the dialog says Busy and the retry
        // signs with own.
        QuerySignStatusCallback(fragment, null, "tok", "Try later").onResult(1, "Busy", "own")
        assertEquals("Busy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        tap(BUTTON_POSITIVE)
        assertEquals(listOf("sign 150/2/tok", "query 150", "sign 150/2/own", "query 150"), SignApiFactory.calls)
        // The negative button gives up and finishes the host activity.
        tap(BUTTON_NEGATIVE)
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun successDialogLinkNeedsAUrlAndOkCallsBackThenDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val got = mutableListOf<String>()
        // dataCallback records a followed link, and callback records OK along with whether the
        // dialog was still showing.
        fun show(url: String?) = SignSuccessDialog(activity, SignSucDialogResponse.Data("Signed", "Rewards", url)).apply {
            dataCallback = { got.add(it) }; callback = { got.add("ok:$isShowing") }; show()
        }
        val noUrl = show(null)
        // Without a url the content tap does nothing and the dialog stays up.
        noUrl.findViewById<View>(R.id.sign_success_content).performClick()
        assertTrue(noUrl.isShowing)
        val withUrl = show("http://127.0.0.1/r")
        // With a url the content tap passes it to dataCallback and closes the dialog.
        withUrl.findViewById<View>(R.id.sign_success_content).performClick()
        // OK reports while still showing, so ok:true is recorded, and then it dismisses.
        noUrl.findViewById<View>(R.id.sign_success_ok).performClick()
        assertFalse(withUrl.isShowing || noUrl.isShowing)
        assertEquals(listOf("http://127.0.0.1/r", "ok:true"), got)
    }

    @Test
    fun marketingFragmentShowsItsChannelsInfoThenTheSuccessDialog() {
        // Canned replies for channel 150, keyed by its id as text.
        server.signMarketing["150"] = SignMarketingResponse.Data("Sign and save", "5 off each trip")
        server.signSuccessDialogs["150"] = SignSucDialogResponse.Data("Signed", "Rewards", server.url + "rewards")
        server.start().useFor(RuntimeEnvironment.getApplication())
        val fragment = hosted(SignMarketingInfoFragment.newInstance(150))
        val title = fragment.requireView().findViewById<TextView>(R.id.sign_marketing_title)
        // The reply arrives asynchronously, so the test waits until the title is filled.
        awaitMain { title.text.isNotEmpty() }
        assertEquals("Sign and save", title.text.toString())
        assertEquals("5 off each trip", fragment.requireView().findViewById<TextView>(R.id.sign_marketing_content).text.toString())

        // Success triggers the second request, whose dialog must carry the served rewards url.
        fragment.onSignSuccess()
        awaitMain { ShadowDialog.getLatestDialog() is SignSuccessDialog }
        assertEquals(server.url + "rewards", (ShadowDialog.getLatestDialog() as SignSuccessDialog).data?.url)
        assertEquals(listOf("requestSignMarketingInfo", "requestSignSuccessDialog"), server.requests.map { it.first })
    }

    @Test
    fun repliesReachTheCallerOnlyWhenParsedWithErrNoZero() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProviders.of(activity).get(SignMarketingViewModel::class.java)
        val got = mutableListOf<Int>()
        val info = RequestSignMarketingInfoCallback(viewModel) { got.add(it.errNo) }
        // Null, empty, malformed and nonzero-errNo replies must all be dropped; only errNo 0
        // reaches the callback.
        listOf(null, "", "{bad", """{"errNo":3}""", """{"errNo":0}""").forEach { info.onSuccess(it) }
        // Adds 10 to tell its entries apart: only the errNo 0 reply arrives, as 10.
        RequestSignSuccessDialogCallback(viewModel) { got.add(10 + it.errNo) }.apply {
            onSuccess("""{"errNo":3}"""); onSuccess("""{"errNo":0}""")
        }
        assertEquals(listOf(0, 10), got)
    }
}
