/*
 * Robolectric tests for the home popup banners, covering how a banner's page is sized, loaded and
 * shown, and how closing one moves to the next or ends the popup. Each test registers banners for
 * the app's user on a stub API server, then starts the start activity through to the home
 * fragment. It finds the popup dialog fragment by its tag, and the web page fragment inside that
 * dialog by its container id. The helpers wait on the main looper with awaitMain until the home
 * data, the dialog and the page view exist, so assertions never run against fragments that are
 * still being built. Show events are read from the shared tracker, skipping the events counted
 * when the test instance was built.
 */
package com.peltelin.driver.home.banner

import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.didi.onehybrid.container.FusionWebView
import com.didi.sdk.foundation.hybrid.WebUtils
import com.didi.sdk.foundation.hybrid.utils.WebViewUtils
import com.didichuxing.omega.sdk.TrackedEvents
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.internal.fragment.PopupWebViewFragment
import com.peltelin.driver.home.component.mainview.HomeFragment
import com.peltelin.driver.splash.api.SplashStatsReporter
import com.peltelin.driver.startpage.StartActivity
import com.peltelin.driver.stub.DriverApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PopupBannerTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own stub server,
     * and stop closes it.
     */
    private val server = DriverApiServer.demo()
    /** Events tracked before this test (the tracker keeps them across tests). */
    private val tracked = TrackedEvents.all().size

    @After
    fun stop() {
        // Waits until the home repository holds no current data and no pending handler, so the
        // state it shares across tests has settled before the server goes away.
        awaitMain { HomeRepository.current == null && HomeRepository.pendingHandler == null }
        server.close()
    }

    /**
     * ratio sets the page height as a fraction of its width. The first test checks that the
     * container height equals width times ratio.
     */
    private fun addBanner(id: String, ratio: Float = 0.5f) =
        server.addBanner(AppRun.UID, id, ratio, "<html><body>Banner $id</body></html>")

    /** Starts the app to the home screen and waits for the home data (and the popup, if any). */
    private fun startHome(controller: ActivityController<StartActivity> = Robolectric.buildActivity(StartActivity::class.java)): HomeFragment {
        // Points the app at this test's server before the activity starts, so the home request
        // reaches the banners added earlier.
        AppRun.prepare(server)
        val activity = AppRun.startAgreed(controller)
        val home = activity.supportFragmentManager.findFragmentById(R.id.start_root) as HomeFragment
        // A non-null pageInfo marks that the home data has arrived, and with it the popup if any
        // banners were present.
        awaitMain { home.homeViewModel.pageInfo.value != null }
        return home
    }

    /**
     * Returns null when no popup is showing. noBannersNoPopup and the close tests depend on this.
     */
    private fun dialog(home: HomeFragment) = home.childFragmentManager.findFragmentByTag(PopupDialogFragment.TAG) as PopupDialogFragment?

    private fun page(home: HomeFragment): PopupWebViewFragment {
        // Waits for the page's view and not just the fragment, so requireView and the findViewById
        // calls in the tests always find a created view.
        awaitMain { dialog(home)?.childFragmentManager?.findFragmentById(R.id.popup_banner_page)?.view != null }
        return dialog(home)!!.childFragmentManager.findFragmentById(R.id.popup_banner_page) as PopupWebViewFragment
    }

    /**
     * drop(tracked) ignores events from earlier tests. Mapping each event to its id param means
     * ["b1", "b1"] reads as banner b1 shown twice.
     */
    private fun shown() = TrackedEvents.all().drop(tracked).filter { it.name == SplashStatsReporter.EVENT_SHOW }.map { it.params["id"] }

    @Test
    fun bannersFromTheHomeDataShowAsAWebPagePopup() {
        val banner = addBanner("b1", ratio = 0.5f)
        val page = page(startHome())
        assertEquals("b1", page.getData().id)
        val view = page.requireView()
        // The container is 80% of the screen width, truncated. For example, a 480 px screen gives
        // 384 px wide, and with ratio 0.5 the height is 192 px.
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.8f).toInt()
        val container = view.findViewById<FrameLayout>(R.id.web_container).layoutParams
        assertEquals(width, container.width)
        assertEquals((width * 0.5f).toInt(), container.height)
        val webView = page.getWebView()!!
        // A background colour of 0 is fully transparent.
        assertEquals(0, shadowOf(webView).backgroundColor)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_loading).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.layout_web_view).visibility)

        // The URL is only loaded once the main looper has run for a while, so 500 ms of idle time
        // is let pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(banner.url, shadowOf(webView).lastLoadedUrl)
        // Robolectric web views don't fetch pages, so the client's onPageFinished is called by
        // hand to reach the loaded state.
        shadowOf(webView).webViewClient.onPageFinished(webView, banner.url)
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_loading).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_web_view).visibility)

        assertEquals(listOf("b1"), shown())
        val pages = page.parentFragmentManager
        // Lowering the page to STARTED and then raising it back to RESUMED re-runs its resume
        // path, which tracks a second show event for the same banner.
        pages.beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow()
        pages.beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow()
        assertEquals(listOf("b1", "b1"), shown())
    }

    @Test
    fun aLoadErrorShowsTheErrorStateAndTheFinishedPageKeepsIt() {
        val banner = addBanner("b1")
        val page = page(startHome())
        val webView = page.getWebView()!!
        val client = shadowOf(webView).webViewClient
        // The four-argument onReceivedError is deprecated, but it is the overload being exercised
        // here.
        @Suppress("DEPRECATION")
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", banner.url)
        // A page-finished call that comes after the error must leave the error state in place, not
        // switch to the loaded web view.
        client.onPageFinished(webView, banner.url)
        val view = page.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_popup_error).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_loading).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_web_view).visibility)
    }

    @Test
    fun closingOneOfTwoShowsTheNextThenEndsThePopup() {
        addBanner("b1"); addBanner("b2")
        val home = startHome()
        val first = page(home)
        val firstWebView = first.getWebView()!!
        first.requireView().findViewById<View>(R.id.iv_close).performClick()
        // Compares identity, because the next banner arrives as a new page fragment instance.
        awaitMain { page(home) !== first }
        assertEquals("b2", page(home).getData().id)
        // The closed page's web view is detached from the view tree when the next banner takes
        // over.
        assertNull(firstWebView.parent)
        page(home).requireView().findViewById<View>(R.id.iv_close).performClick()
        awaitMain { dialog(home) == null }
    }

    @Test
    fun thePlaceholderClosesAllBanners() {
        addBanner("b1"); addBanner("b2")
        val home = startHome()
        // Clicking the placeholder closes every remaining banner at once, so b2 is never shown and
        // only b1's show event exists.
        page(home).requireView().findViewById<View>(R.id.view_placeholder).performClick()
        awaitMain { dialog(home) == null }
        assertEquals(listOf("b1"), shown())
    }

    @Test
    fun closedBannersStayClosedAfterRecreationAndARefreshShowsItsOwn() {
        addBanner("b1")
        val controller = Robolectric.buildActivity(StartActivity::class.java)
        val first = startHome(controller)
        page(first).requireView().findViewById<View>(R.id.iv_close).performClick()
        awaitMain { dialog(first) == null }
        // recreate rebuilds the activity and its fragments. A banner that was already closed must
        // not pop up again from the restored home.
        controller.recreate()
        val home = controller.get().supportFragmentManager.findFragmentById(R.id.start_root) as HomeFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog(home))
        // The location refresh reloads the home data, and that fresh data shows its banner again.
        home.requireView().findViewById<View>(R.id.home_loc_refresh).performClick()
        assertEquals("b1", page(home).getData().id)
    }

    @Test
    fun noBannersNoPopup() {
        val home = startHome()
        assertNull(dialog(home))
    }

    @Test
    fun webViewsAreDestroyedOnlyWhenGiven() {
        // Both destroy helpers return false when given null and true when they destroy a view.
        assertFalse(WebViewUtils.destroyWebView(null))
        assertFalse(WebViewUtils.destroyFusionWebView(null))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val webView = FusionWebView(RuntimeEnvironment.getApplication())
        parent.addView(webView)
        assertTrue(WebViewUtils.destroyFusionWebView(webView))
        // Destroying the web view also removes it from its parent.
        assertEquals(0, parent.childCount)
        // WebUtils.instance hands back the same object each time.
        assertSame(WebUtils.instance, WebUtils.instance)
    }
}
