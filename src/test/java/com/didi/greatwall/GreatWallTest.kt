/*
 * Checks two helpers under Robolectric. GreatWallLogger's lines are captured through ShadowLog.
 * BundleUtils.putValue must store each value under the Bundle type that matches its runtime class.
 */
package com.didi.greatwall

import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.didi.greatwall.frame.component.BundleUtils
import com.didi.greatwall.log.logger.GreatWallLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GreatWallTest {

    @Test
    fun loggerWritesPrefixedLinesAtTheirLevels() {
        val cause = IllegalStateException("x")
        // A tagged logger puts its tag and --> before each message, while the default logger
        // writes the message bare.
        GreatWallLogger.forTag("Face").info("start")
        GreatWallLogger.forTag("Face").warnWithCause("slow", cause)
        GreatWallLogger.newDefault().debug("plain")
        GreatWallLogger.newDefault().error("failed", cause)
        // Both loggers write under the one GreatWall tag, so a single query returns all four lines
        // in order.
        val logs = ShadowLog.getLogsForTag("GreatWall").map { Triple(it.type, it.msg, it.throwable) }
        assertEquals(listOf(
            Triple(Log.INFO, "Face-->start", null),
            Triple(Log.WARN, "Face-->slow", cause),
            Triple(Log.DEBUG, "plain", null),
            Triple(Log.ERROR, "failed", cause)), logs)
    }

    @Test
    fun bundleValuesArePutByType() {
        val bundle = Bundle()
        val uri = Uri.parse("a://b")
        BundleUtils.putValue(bundle, "s", "v")
        BundleUtils.putValue(bundle, "list", arrayListOf("a", "b"))
        BundleUtils.putValue(bundle, "i", 3)
        BundleUtils.putValue(bundle, "b", true)
        BundleUtils.putValue(bundle, "f", 1.5f)
        BundleUtils.putValue(bundle, "l", 7L)
        BundleUtils.putValue(bundle, "p", uri)
        BundleUtils.putValue(bundle, "n", null)
        assertEquals("v", bundle.getString("s"))
        assertEquals(listOf("a", "b"), bundle.getStringArrayList("list"))
        assertEquals(3, bundle.getInt("i"))
        assertEquals(true, bundle.getBoolean("b"))
        assertEquals(1.5f, bundle.getFloat("f"))
        assertEquals(7L, bundle.getSerializable("l"))
        // The Uri must come back as the very same object, not a copy.
        assertSame(uri, bundle.getParcelable<Uri>("p"))
        // A null value is expected back as the four-letter text null.
        assertEquals("null", bundle.getString("n"))
    }
}
