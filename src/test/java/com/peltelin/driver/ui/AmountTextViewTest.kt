/*
 * Tests AmountTextView's count-up animation with its random jitter fixed at 57. countUp sets the
 * target, idles the looper once for the first frame, 20 ms more for the second and 2 s for the
 * last. The results show that jitter appears from a target of 200 and that the last frame shows
 * the target exactly.
 */
package com.peltelin.driver.ui

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class AmountTextViewTest {
    private val looper = shadowOf(Looper.getMainLooper())

    /** Counts up with the jitter fixed at 57; returns the first two frames and the last. */
    private fun countUp(target: Float): List<String> {
        val view = AmountTextView(RuntimeEnvironment.getApplication())
        // The jitter source is replaced before countUpTo, so every frame draws the same number.
        view.animHandler.random = object : Random() {
            override fun nextInt() = 57
        }
        view.countUpTo(target)
        // One idle runs only the frames due now, the first one.
        looper.idle()
        val first = view.text.toString()
        looper.idleFor(Duration.ofMillis(20))
        val second = view.text.toString()
        // Two seconds is long enough for every frame to run, so the text left is the final one.
        looper.idleFor(Duration.ofSeconds(2))
        return listOf(first, second, view.text.toString())
    }

    @Test
    fun jitterOnlyFromTwoHundredAndLastFrameIsExact() {
        // 200 / 50 frames = 4 a step; the shown value is current + 57 until the last frame.
        assertEquals(listOf("57", "61", "200"), countUp(200f))
        // 199.5 / 50 = 3.99 a step, no jitter; the last frame is the target, not a step sum.
        assertEquals(listOf("0", "3.99", "199.5"), countUp(199.5f))
    }
}
