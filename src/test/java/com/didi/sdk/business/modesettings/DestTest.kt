/*
 * Robolectric tests for the mode-settings screen. The first test covers DestView's
 * choose-destination dialog: its no-remind checkbox and buttons are checked through the tracked
 * events and the confirm callback. The second covers IsDirectAdapter, whose rows behave as a
 * single-choice list. The main looper is moved forward by hand with idleFor, so posted work and
 * delays run before any view is read. After each test, AppRun's last-click record is cleared, so a
 * click in one test cannot count as a fast repeat in the next.
 */
package com.didi.sdk.business.modesettings

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.modesettings.dest.DestView
import com.didi.sdk.business.modesettings.dest.IsDirectAdapter
import com.didi.sdk.business.modesettings.model.RealItems
import com.didichuxing.omega.sdk.TrackedEvents
import com.peltelin.driver.R
import com.peltelin.driver.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DestTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun forgetClick() = AppRun.forgetLastClick()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Type 1 is Cancel and type 2 is the highlighted Confirm; a fresh DialogInfo is built for
     * every show, so each dialog starts with its checkbox unclicked.
     */
    private fun info() = DialogInfo.Builder().setTitle("Listen here?").setMessage("not shown")
        .addButton(DialogButtonInfo.Builder().setType(1).setText("Cancel").build())
        .addButton(DialogButtonInfo.Builder().setType(2).setText("Confirm").setHighlight(true).build()).build()

    @Test
    fun noRemindDialogTracksTheCheckboxAndConfirmsOnType2() {
        var confirmed = 0
        val dest = DestView(activity) { confirmed++ }
        dest.showChooseDestDialog(info())
        // Moves 600 ms of main-looper time before reading the dialog, so the posted show work has
        // run and the dialog's view exists.
        idle(600)
        var root = dest.dialog!!.requireView()
        // The message set in info() is expected to stay hidden in this dialog.
        assertEquals(View.GONE, root.findViewById<View>(R.id.content).visibility)
        root.findViewById<CheckBox>(R.id.checkBoxView).performClick()
        root.findViewById<View>(R.id.first_button).performClick()
        // The first button (type 1, Cancel) records a dest_no_remind event whose value is the
        // checkbox state, true after the click, and it leaves the confirm callback uncalled.
        assertEquals("dest_no_remind", TrackedEvents.all().last().name)
        assertEquals(true, TrackedEvents.all().last().params["value"])
        assertEquals(0, confirmed)

        dest.showChooseDestDialog(info())
        idle(600)
        root = dest.dialog!!.requireView()
        // The buttons row is expected to sit with a top margin of 0 in this layout.
        assertEquals(0, (root.findViewById<View>(R.id.ll_buttons).layoutParams as LinearLayout.LayoutParams).topMargin)
        root.findViewById<View>(R.id.second_button).performClick()
        // The new dialog's checkbox was never clicked, so the value is false; only type 2
        // confirms, which raises the count to 1 and closes the dialog.
        assertEquals(false, TrackedEvents.all().last().params["value"])
        assertEquals(1, confirmed)
        assertFalse(dest.dialogShowing)
    }

    @Test
    fun tappingAModeItemSelectsOnlyIt() {
        // The second item starts with selected = 1, and the others keep the default, which the
        // assertion below expects to be 0.
        val items = listOf(RealItems.IsDirect("Instant"), RealItems.IsDirect("All", 1), RealItems.IsDirect("Booking"))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = IsDirectAdapter(items) }
        activity.setContentView(list)
        idle(0)
        list.getChildAt(0).performClick()
        // Tapping row 0 sets it to 1 and clears row 1's earlier selection, leaving exactly one
        // selected item, and tracks the tapped title.
        assertEquals(listOf(1, 0, 0), items.map { it.selected })
        assertEquals(mapOf("title" to "Instant"), TrackedEvents.all().last().params)
        // The event count is kept so the second tap on the row that is already selected can be
        // shown to track nothing new.
        val tracked = TrackedEvents.all().size
        idle(0)
        list.getChildAt(0).performClick()
        assertEquals(tracked, TrackedEvents.all().size)
        assertEquals(true, list.getChildAt(0).isSelected)
    }
}
