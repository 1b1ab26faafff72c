/*
 * Tests KeyboardHelper under Robolectric: finding the soft keyboard from changes in the root
 * view's visible height on each global layout, and hiding it when a touch goes down on a view. The
 * first test fakes the visible frame with Root and runs layout passes by hand, so each callback
 * lands in order in a list. The second test reads the keyboard state from the shadow
 * InputMethodManager. KeyboardHelper.previousHeight is static and shared by every test, so the
 * first test sets it to 0 before and after its run, which makes the first height it sees the
 * baseline.
 */
package com.peltelin.driver.util

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyboardHelperTest {
    /**
     * One application context for the whole class; Root and the plain View are built on it, and
     * the input method service comes from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A root view whose visible height the test sets. */
    private class Root(context: Context) : View(context) {
        var visibleHeight = 0
        // The frame's height is exactly visibleHeight, so each layout pass sees the height the
        // test just set.
        override fun getWindowVisibleDisplayFrame(outRect: Rect) = outRect.set(0, 0, 1080, visibleHeight)
    }

    @Test
    fun shownOnlyOnDropOfMoreThan100AfterBaseline() {
        // With no height left over from another test, the first pass only sets the baseline.
        KeyboardHelper.previousHeight = 0
        val root = Root(app)
        val calls = mutableListOf<String>()
        KeyboardHelper.observeKeyboard(root, object : KeyboardHelper.KeyboardStateCallback {
            override fun onKeyboardShown() { calls.add("shown") }
            override fun onKeyboardHidden() { calls.add("hidden") }
        })
        // The trace runs 1800 (baseline), then 1800 (no change, nothing), then 1000 (a drop of
        // 800, shown), then 1800 (a rise, hidden), then 1700 (a drop of only 100, hidden), then
        // 1599 (a drop of 101 from 1700, shown).
        for (height in listOf(1800, 1800, 1000, 1800, 1700, 1599)) {
            root.visibleHeight = height
            // The listener runs synchronously here, so each callback is recorded before the next
            // height is set.
            root.viewTreeObserver.dispatchOnGlobalLayout()
        }
        // 1800 is the baseline; same height: nothing; a drop of exactly 100 is not a keyboard.
        assertEquals(listOf("shown", "hidden", "hidden", "shown"), calls)
        // Clears the static height again so it cannot serve as a baseline for a later test.
        KeyboardHelper.previousHeight = 0
    }

    @Test
    fun touchDownHidesKeyboard() {
        val view = View(app)
        KeyboardHelper.hideKeyboardOnTouchDown(view)
        val manager = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val imm = shadowOf(manager)
        // The keyboard must be shown first, or the test could not tell a hide from no change.
        manager.showSoftInput(view, 0)
        val now = SystemClock.uptimeMillis()
        // A move must leave the keyboard up; only a down may hide it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1f, 1f, 0))
        assertTrue(imm.isSoftInputVisible)
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertFalse(imm.isSoftInputVisible)
    }
}
