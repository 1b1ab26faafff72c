/*
 * Robolectric tests for foundation utilities. They cover LogService writing to default_main.log in
 * DirectoryService's log directory, TimeUtil's duration text, and MarketPopupUtil picking a popup
 * source text from a toggle stored in shared preferences. The logger writes on a background
 * thread, so awaitLog polls the file every 10 ms. It fails the test once 5 seconds pass without
 * the text appearing.
 */
package com.didi.sdk.foundation

import android.content.Context
import com.didi.sdk.business.api.DirectoryService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.popup.MarketPopupUtil
import com.didi.sdk.foundation.map.util.TimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    private val logFile = File(DirectoryService.getInstance().logDir, "default_main.log")

    /** Waits for the logger's background thread to write the text. */
    private fun awaitLog(text: String): String {
        val end = System.currentTimeMillis() + 5000
        while (!(logFile.exists() && logFile.readText().contains(text))) {
            assertTrue("not logged: $text", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        return logFile.readText()
    }

    @Test
    fun aLogServiceLineLandsInTheLogFile() {
        LogService.getInstance().log("driver went online")
        // Expected line shape: a date, a time, level I, tag default, then the message and a
        // newline.
        assertTrue(Regex("""\d{4}-\d\d-\d\d [\d:.]+ I/default: driver went online\n""").containsMatchIn(awaitLog("driver went online")))
    }

    @Test
    fun anErrorLineCarriesItsException() {
        LogService.getInstance().error("fee parse failed", IllegalStateException("bad fee"))
        val text = awaitLog("bad fee")
        // An error line uses level E and is followed by the exception's toString and its first
        // stack frame on a tab-indented line.
        assertTrue(text, text.contains("E/default: fee parse failed\njava.lang.IllegalStateException: bad fee\n\tat "))
    }

    @Test
    fun durationsShowMinutesAndSecondsWithinTheHour() {
        // 125 s is 2 min 5 s; 3725 s is 1 h 2 min 5 s and 7199 s is 1 h 59 min 59 s, and the
        // expected texts keep only the minutes and seconds.
        assertEquals("2 min 5 s", TimeUtil.changeTimeToStr(125))
        assertEquals("2 min 5 s", TimeUtil.changeTimeToStr(3725))
        assertEquals("59 min 59 s", TimeUtil.changeTimeToStr(7199))
    }

    /**
     * Writes the toggle JSON under kfdriver_pop_source_config with commit, so it is stored before
     * the next read; a null json removes the value.
     */
    private fun toggle(json: String?) = RuntimeEnvironment.getApplication().getSharedPreferences(ToggleService.PREFS, Context.MODE_PRIVATE)
        .edit().putString("kfdriver_pop_source_config", json).commit()

    @Test
    fun marketPopupSourceComesFromTheServerTheToggleOrNowhere() {
        // With no toggle stored the text is empty, even when the server gives one. Under allow
        // with use_service 1, a non-empty server text wins, and an empty one falls back to
        // zx_act_main_part. With use_service 0 the toggle's text wins. With no params the result
        // is empty, null input included.
        assertEquals("", MarketPopupUtil.getSourceTxt("From the server"))
        toggle("""{"allow":true,"params":{"use_service":1,"zx_act_main_part":"Driver rewards"}}""")
        assertEquals("From the server", MarketPopupUtil.getSourceTxt("From the server"))
        assertEquals("Driver rewards", MarketPopupUtil.getSourceTxt(""))
        toggle("""{"allow":true,"params":{"use_service":0,"zx_act_main_part":"Driver rewards"}}""")
        assertEquals("Driver rewards", MarketPopupUtil.getSourceTxt("From the server"))
        toggle("""{"allow":true}""")
        assertEquals("", MarketPopupUtil.getSourceTxt(null))
    }
}
