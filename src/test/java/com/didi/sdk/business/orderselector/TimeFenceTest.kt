/*
 * Robolectric tests for TimeFenceInterceptFragment, the page shown while order selection is fenced
 * off. info() builds an OrderSelectorDisableInfo with a status code, a title, two advantage rows
 * and an end time relative to ServerTime's now. show() adds the fragment over the activity's
 * content with commitNow, so its view exists as soon as show returns. The main looper is then
 * moved forward by hand to run the slide-in and the countdown to the end time. When that countdown
 * ends, a closed page removes itself.
 */
package com.didi.sdk.business.orderselector

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.orderselector.constants.OpenStatus
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.util.ServerTime
import com.didi.sdk.business.orderselector.view.timefence.TimeFenceInterceptFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimeFenceTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun info(status: Int, endIn: Long) = OrderSelectorDisableInfo().apply {
        this.status = status
        // endIn is in milliseconds from ServerTime's now; a negative value puts the end time in
        // the past.
        headerInfo = OrderSelectorDisableInfo.HeaderInfo().apply { title = "Orders are paused"; endTime = ServerTime.instance.now() + endIn }
        advantageInfo = OrderSelectorDisableInfo.AdvantageInfo().apply {
            items.add(OrderSelectorDisableInfo.AdvantageInfo.Item().apply { title = "Higher fares" })
            items.add(OrderSelectorDisableInfo.AdvantageInfo.Item().apply { title = "Short trips" })
        }
    }

    private fun show(info: OrderSelectorDisableInfo): TimeFenceInterceptFragment {
        val fragment = TimeFenceInterceptFragment.newInstance(info)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun closedPageShowsSlidesInCountsDownAndLeaves() {
        val fragment = show(info(OpenStatus.CLOSED.code, 3_000))
        val view = fragment.requireView()
        assertEquals("Orders are paused", view.findViewById<TextView>(R.id.time_fence_title).text)
        val rows = view.findViewById<LinearLayout>(R.id.time_fence_advantages)
        assertEquals(2, rows.childCount)
        assertEquals("Short trips", rows.getChildAt(1).findViewById<TextView>(R.id.title).text)
        val content = view.findViewById<View>(R.id.contentView)
        // The content starts invisible and is visible after 500 ms, once the slide-in has run.
        assertEquals(View.INVISIBLE, content.visibility)
        idle(500)
        assertEquals(View.VISIBLE, content.visibility)
        // The end time is 3 000 ms after the info was built: at 2 500 ms in total the fragment is
        // still added, and by 4 000 ms it has gone.
        idle(2_000)
        assertTrue(fragment.isAdded)
        idle(1_500)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun anOpenSelectorOrAPastEndStartsNoCountdown() {
        // An OPEN status and a CLOSED page whose end is already 1 s past both stay added after 3
        // s, so neither starts a countdown that removes it.
        val open = show(info(OpenStatus.OPEN.code, 1_000))
        val past = show(info(OpenStatus.CLOSED.code, -1_000))
        idle(3_000)
        assertTrue(open.isAdded)
        assertTrue(past.isAdded)
    }

    @Test
    fun backClosesTheActivity() {
        show(info(OpenStatus.OPEN.code, 1_000))
        // A back press while the fragment is shown finishes the host activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
