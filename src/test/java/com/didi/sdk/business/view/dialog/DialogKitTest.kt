/*
 * Robolectric tests for the dialog kit reached through DialogServiceProvider: the centre notice
 * dialog from KfNoticeDialogFactory and the bottom dialog from KfDialogFactory. show() passes a
 * DialogInfo and a factory, records each pressed button type in pressed, and idles the main looper
 * once so the dialog is added. The tests check shown text and colours, tracked click events, and
 * notices sent to the DriverApiServer. They also cover opening a button's scheme, the close
 * button, a long scrolling message and the auto-dismiss countdown. After each test the last click
 * is forgotten and the server closed.
 */
package com.didi.sdk.business.view.dialog

import android.os.Looper
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFactory
import com.didi.sdk.business.view.dialog.center_style.KfNoticeDialogFactory
import com.didi.sdk.tools.utils.ScreenUtil
import com.didichuxing.omega.sdk.TrackedEvents
import com.peltelin.driver.AppRun
import com.peltelin.driver.R
import com.peltelin.driver.stub.DriverApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogKitTest {
    private val server = DriverApiServer()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val pressed = mutableListOf<Int>()

    @After
    fun stop() {
        AppRun.forgetLastClick()
        server.close()
    }

    /**
     * The default of 0 ms runs only work that is already due; larger values also move the looper
     * clock forward.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun button(type: Int, text: String, highlight: Boolean = false) =
        DialogButtonInfo.Builder().setType(type).setText(text).setHighlight(highlight).build()

    private fun show(info: DialogInfo, factory: DialogServiceProvider.DialogFactory = KfNoticeDialogFactory()) =
        DialogServiceProvider.getInstance().showDialog(activity, info, factory) { type, _, _ -> pressed.add(type) }.also { idle() }

    @Test
    fun noticeDialogShowsItsInfoAndHandsEachButtonOn() {
        AppRun.prepare(server)
        val driver = server.driver(AppRun.UID)
        // A highlighted type 1 button with a tracked click event and needNotice = 1, so pressing
        // it also sends noticeParam to the server.
        val go = button(1, "Go", highlight = true).apply {
            clickEvent = DialogButtonInfo.ClickEvent().apply { id = "go_ck"; params = mapOf("from" to "test") }
            needNotice = 1; noticeParam = "seen-1"
        }
        // Buttons are laid out in the order added, so Later (type 2) is the first button and Go
        // the second; the braces in the message are expected to show exactly as typed.
        val dialog = show(DialogInfo.Builder().setTitle("Go online?").setMessage("Rain {tonight}").addButton(button(2, "Later")).addButton(go).build())
        val view = dialog.requireView()
        assertEquals("Go online?", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Rain {tonight}", view.findViewById<TextView>(R.id.content).text.toString())
        val later = view.findViewById<TextView>(R.id.first_button)
        // The button that is not highlighted is expected to use the fixed colour 0xFF666666, and
        // the highlighted one the theme colour.
        assertEquals(0xFF666666.toInt(), later.currentTextColor)
        assertEquals(AppInfoService.getInstance().themeColor, view.findViewById<TextView>(R.id.second_button).currentTextColor)

        view.findViewById<TextView>(R.id.second_button).performClick()
        idle()
        // Pressing Go hands its type 1 to the listener, dismisses the dialog and tracks go_ck with
        // its params; the notice reaches the server asynchronously, so the test waits for it.
        assertEquals(listOf(1), pressed)
        assertFalse(dialog.isAdded)
        TrackedEvents.all().last().let { assertEquals("go_ck", it.name); assertEquals(mapOf("from" to "test"), it.params) }
        AppRun.awaitMain { driver.notices == listOf("seen-1") }

        // The other button, pressed twice in a row: the second press is a fast click.
        idle(600)
        // Of the two back-to-back presses only the first reaches the listener, so pressed gains a
        // single 2.
        val again = show(DialogInfo.Builder().addButton(button(2, "Later")).build()).requireView().findViewById<TextView>(R.id.first_button)
        again.performClick(); again.performClick()
        assertEquals(listOf(1, 2), pressed)
    }

    @Test
    fun aSchemeButtonOpensItsPageAndIsHandledOnDismiss() {
        // scheme_type = 1 makes the button open its url by starting an activity.
        val open = button(1, "Details").apply { scheme_type = 1; url = "https://example.invalid/details" }
        val dialog = show(DialogInfo.Builder().addButton(open).build())
        dialog.requireView().findViewById<TextView>(R.id.first_button).performClick()
        assertEquals(open.url, shadowOf(activity).nextStartedActivity.dataString)
        // The press opens the page but holds the button back; its type reaches the listener only
        // once the dialog is dismissed.
        assertTrue(pressed.isEmpty())
        dialog.dismiss()
        idle()
        assertEquals(listOf(1), pressed)
    }

    @Test
    fun closeButtonDropsAPendingButtonAndTellsTheCloseListener() {
        val open = button(1, "Details").apply { scheme_type = 1; url = "https://example.invalid/details" }
        val info = DialogInfo.Builder().setTitle("Bottom").addButton(open).build().apply { showClose = true }
        val dialog = show(info, KfDialogFactory())
        var closed = 0
        dialog.setCloseListener { closed++ }
        // The same pending scheme press is followed by the close button: the close listener runs
        // once, the dialog goes, and the pending type never reaches the listener.
        dialog.requireView().findViewById<TextView>(R.id.first_button).performClick()
        idle(600)
        dialog.requireView().findViewById<android.view.View>(R.id.close).performClick()
        idle()
        assertEquals(1, closed)
        assertFalse(dialog.isAdded)
        assertTrue(pressed.isEmpty())
    }

    @Test
    fun aLongBottomMessageIsWholeAndScrollsWithinHalfTheScreen() {
        val message = (1..80).joinToString("\n") { "Line $it" }
        val view = show(DialogInfo.Builder().setMessage(message).build(), KfDialogFactory()).requireView()
        val scroll = view.findViewById<ScrollView>(R.id.content_scroll)
        val content = view.findViewById<TextView>(R.id.content)
        // Eighty lines joined by newlines give 80 text lines; the text view takes its full layout
        // height, while the scroll view is capped at half the screen height rounded up (a 1921 px
        // screen gives 961), so it can scroll down.
        assertEquals(80, content.lineCount)
        assertEquals(content.layout.height, content.height)
        assertEquals((ScreenUtil.getScreenHeight() + 1) / 2, scroll.height)
        assertTrue(scroll.canScrollVertically(1))
    }

    @Test
    fun autoDismissCountsEachSecondOnTheFirstButtonAndClosesAtTheEnd() {
        // With showDuration = 4 seconds, the first button shows its text with the remaining
        // seconds each second, 4 down to 1, while the dialog stays added; after the fourth second
        // the dialog closes and no button type reaches the listener.
        val dialog = show(DialogInfo.Builder().addButton(button(1, "OK")).build().apply { showDuration = 4 })
        val ok = dialog.requireView().findViewById<TextView>(R.id.first_button)
        // Reads the button text and the added state, then idles 1 000 ms, four times in all.
        val seen = (4 downTo 1).map { "${ok.text} ${dialog.isAdded}".also { idle(1000) } }
        assertEquals((4 downTo 1).map { "OK (${it}s) true" }, seen)
        assertFalse(dialog.isAdded)
        assertTrue(pressed.isEmpty())
    }
}
