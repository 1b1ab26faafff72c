/*
 * Checks the utility classes under Robolectric: byte-size formatting, URL and WebView host
 * matching, toasts, map-to-JSON conversion and the cache directory. Each test calls a static
 * helper directly. It then asserts on the returned value or, for the toast and the directory, on
 * the side effect Robolectric exposes. The directory test needs the application that
 * RuntimeEnvironment provides.
 */
package com.didichuxing.afanty

import android.webkit.WebView
import com.didichuxing.afanty.base.util.FeedbackDirectory
import com.didichuxing.afanty.base.util.JsonUtils
import com.didichuxing.afanty.base.util.MiscUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AfantyUtilsTest {

    @Test
    fun fileSizesUse1024BasedUnits() {
        // Below 1024 the size stays in plain bytes with no decimals. 1536 / 1024 = 1.5, which is
        // printed with two decimals as 1.50KB.
        assertEquals("1023B", MiscUtils.formatFileSize(1023))
        assertEquals("1.50KB", MiscUtils.formatFileSize(1536))
        assertEquals("1.00MB", MiscUtils.formatFileSize(1024L * 1024))
        // 1024³ × 9 / 4 is 2.25 binary gigabytes, which exercises the largest unit.
        assertEquals("2.25GB", MiscUtils.formatFileSize(1024L * 1024 * 1024 * 9 / 4))
    }

    @Test
    fun trustedUrlsAreTheListedHostsAndTheirSubdomains() {
        // A path and query do not change the result, and a bare host with no scheme still matches.
        assertTrue(MiscUtils.isTrustedUrl("https://m.ride-share.example/page?a=1"))
        assertTrue(MiscUtils.isTrustedUrl("graph.qq.com/oauth"))
        // A listed host must match whole labels: text glued in front of it fails, and so does the
        // listed name used as a subdomain of another domain.
        assertFalse(MiscUtils.isTrustedUrl("https://evilride-share.example/"))
        assertFalse(MiscUtils.isTrustedUrl("https://ride-share.example.evil.test/"))
        // A host with a space cannot be parsed, and the result is false rather than an exception.
        assertFalse(MiscUtils.isTrustedUrl("https://a b/"))
    }

    @Test
    fun aWebViewIsTrustedByThePageItShowsAfterARedirect() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(MiscUtils.isTrustedWebView(WebView(app).apply { loadUrl("https://m.ride-share.example/") }))
        // The overrides mimic a redirect: the original URL is on the list but the shown URL is
        // not, and the verdict follows the shown page.
        val redirected = object : WebView(app) {
            override fun getOriginalUrl() = "https://m.ride-share.example/go"
            override fun getUrl() = "https://untrusted.test/"
        }
        assertFalse(MiscUtils.isTrustedWebView(redirected))
    }

    @Test
    fun toastShowsInTheApp() {
        MiscUtils.showToast("saved")
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun jsonKeepsOnlyTheSupportedTypes() {
        // Null input yields an empty string, not "null" or "{}".
        assertEquals("", JsonUtils.toJson(null))
        assertEquals("{}", JsonUtils.toJson(emptyMap()))
        val json = JsonUtils.toJson(mapOf("a" to 1, "b" to true, "nan" to Double.NaN,
            "m" to mapOf("s" to "x"), "l" to listOf(2L, 1.5, false)))
        // Booleans and NaN are dropped both at the top level and inside lists. Integers, longs,
        // doubles, strings and nested maps are kept in insertion order.
        assertEquals("""{"a":1,"m":{"s":"x"},"l":[2,1.5]}""", json)
    }

    @Test
    fun feedbackDirectoryIsMadeUnderTheCache() {
        val app = RuntimeEnvironment.getApplication()
        // A null context is accepted first and does not stop the later call with a real context
        // from creating the directory.
        FeedbackDirectory.initDirectory(null)
        FeedbackDirectory.initDirectory(app)
        assertEquals(File(app.cacheDir, "feedback"), FeedbackDirectory.getDirectory())
        assertTrue(FeedbackDirectory.getDirectory().isDirectory)
    }
}
