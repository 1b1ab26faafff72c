/*
 * Runs the driver home screen end to end against the demo server. startHome prepares the app,
 * launches it through consent, waits for either the list or the error state, then lays the list
 * out so item views exist. Tests read the HomeFragment's view model, item views, the server's
 * recorded requests and EventBus sticky events. HomeRepository keeps its running and pending
 * requests in static state, so @After waits for both to clear before closing the server.
 */
package com.peltelin.driver.home

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.LocationRefreshService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.foundation.permission.model.LocationPermissionDescriptor
import com.peltelin.driver.home.component.mainview.LocationPermissionCallback
import com.didi.sdk.foundation.location.CityInfoManager
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeFragment
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomePicMsgViewHolder
import com.peltelin.driver.home.component.mainview.widgets.header.HomeJinGangCasperCallback
import com.peltelin.driver.home.component.mainview.widgets.header.HomeJinGangView
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.msg.MsgRouter
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.msg.db.HomeMsgStore
import com.peltelin.driver.startpage.StartActivity
import com.peltelin.driver.stub.DriverApiServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * By default the demo driver gives a home list of three items.
     */
    private val server = DriverApiServer.demo()

    /** No request may outlive its test: the repository's state is the app's, kept across tests. */
    @After
    fun stop() {
        // Waits rather than asserting, since a request may still be finishing on another thread.
        awaitMain { HomeRepository.current == null && HomeRepository.pendingHandler == null }
        server.close()
    }

    /**
     * After consent, the home fragment occupies start_root.
     */
    private fun home(activity: StartActivity) = activity.supportFragmentManager.findFragmentById(R.id.start_root) as HomeFragment

    private fun list(activity: StartActivity) = activity.findViewById<RecyclerView>(R.id.homeListView)

    /** Starts the app through consent and waits for the home list. */
    private fun startHome(serverUp: Boolean = true): StartActivity {
        AppRun.prepare(server)
        // Closing the server after prepare leaves the app aimed at a dead address, which drives
        // the error path.
        if (!serverUp) server.close()
        val activity = AppRun.startAgreed()
        // Stops on either outcome, so the success and failure tests share this helper.
        awaitMain { (list(activity).adapter?.itemCount ?: 0) > 0 || home(activity).homeViewModel.netError.value == true }
        // Measuring and laying the list out in a 1080×4000 area creates holders for every item,
        // which item() needs.
        list(activity).measure(0, 0); list(activity).layout(0, 0, 1080, 4000)
        return activity
    }

    /**
     * Throws when the position has no holder in the laid-out area.
     */
    private fun item(activity: StartActivity, position: Int): View = list(activity).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun homeShowsTheDriversPageAfterConsent() {
        val activity = startHome()
        // The city is resolved from the prepared location before the page request, and that
        // request carries both the uid and the city id.
        assertEquals("1", CityInfoManager.getInstance().cityId)
        assertTrue(server.requests.any { it.first == "dHome/index" && it.second["uid"] == AppRun.UID && it.second["city_id"] == "1" })
        assertEquals(View.VISIBLE, list(activity).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.net_error_layout).visibility)
        // The three items are the reward card, one message card and an item whose subtitle is
        // "Today".
        assertEquals(3, list(activity).adapter!!.itemCount)
        assertEquals("Rewards this week", item(activity, 0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Peak hours bonus", item(activity, 1).findViewById<TextView>(R.id.multiLineTitleView).text.toString())
        assertEquals("Finish 5 trips before 9 pm for an extra reward.", item(activity, 1).findViewById<TextView>(R.id.multiLineTextView).text.toString())
        assertEquals("Today", item(activity, 2).findViewById<TextView>(R.id.subTitleView).text.toString())
        val header = activity.findViewById<HomeJinGangView>(R.id.home_jin_gang)
        assertEquals(View.VISIBLE, header.visibility)
        // In the demo city the hot map type is 1, so the hot map info is kept.
        assertNotNull(home(activity).homeViewModel.pageInfo.value!!.hotMapInfo)
    }

    @Test
    fun aHomeRestoredAfterTheProcessWasKilledAsksForItsPage() {
        AppRun.prepare(server)
        // The controller is kept so the activity can later be torn down and its state saved.
        val killed = Robolectric.buildActivity(StartActivity::class.java)
        AppRun.startAgreed(killed)
        awaitMain { list(killed.get()).adapter?.itemCount == 3 }
        val saved = Bundle()
        val button = killed.get().findViewById<View>(R.id.home_loc_refresh)
        // On destroy, the refresh button must unregister from EventBus, or it would linger on the
        // default bus.
        killed.pause().stop().saveInstanceState(saved).destroy()
        assertFalse(EventBus.getDefault().isRegistered(button))
        // Rebuilding from the saved bundle restores the fragment as after a process kill, and it
        // must request its page again.
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup(saved).get()
        awaitMain { list(activity).adapter?.itemCount == 3 }
    }

    @Test
    fun hotMapIsKeptOnlyForTypeOne() {
        // Any hot map type other than 1 makes the view model drop the hot map info.
        server.cities[0].hotMapType = 2
        val activity = startHome()
        assertNull(home(activity).homeViewModel.pageInfo.value!!.hotMapInfo)
    }

    @Test
    fun aRoutedMessageShowsOnTopAndIsKept() {
        val activity = startHome()
        // A message for this uid with a current push time is routed into the home list and stored.
        MsgRouter.route(HomeMsg().apply {
            mTitle = "Pushed"; mUid = AppRun.UID; mPushTimeInSeconds = System.currentTimeMillis() / 1000
        })
        // The routed message adds a fourth item and lands at position 1, right after the reward
        // card.
        awaitMain { list(activity).adapter!!.itemCount == 4 }
        // Layout runs again so the new item gets a holder.
        list(activity).layout(0, 0, 1080, 4000)
        assertEquals("Pushed", item(activity, 1).findViewById<TextView>(R.id.multiLineTitleView).text.toString())
        assertEquals(28, item(activity, 1).findViewById<TextView>(R.id.multiLineTitleView).maxEms) // no button: the wide title
        // The store holds only the pushed message for this uid.
        assertEquals(listOf("Pushed"), HomeMsgStore.query(AppRun.UID).map { it.mTitle })
    }

    @Test
    fun aRecycledPictureCardShowsTheLabelOfEachMessage() {
        val activity = startHome()
        // A holder built outside the adapter and bound twice mimics recycling.
        val holder = HomePicMsgViewHolder.build(activity.layoutInflater, list(activity))
        for (title in listOf("First", "Second")) {
            holder.bind(HomeListAdapter.ItemData(HomeListAdapter.TYPE_PIC_MSG, HomeMsg().apply { mTitle = title; mTag = HomeMsg.TagBean("New") }), 0)
            // The label must stay visible on each rebind, not only on the first bind.
            assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.msg_card_label_view).visibility)
        }
    }

    @Test
    fun cardButtonAndRewardTapsOpenTheirPages() {
        val activity = startHome()
        // A start may come from either the application or the activity context, so both are
        // checked.
        val opened = { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString ?: shadowOf(activity).nextStartedActivity?.dataString }
        // Tapping the card body, its button and the reward card's "all" link each open a different
        // page; the last one carries fr=1.
        item(activity, 1).performClick()
        assertEquals(server.url + "bonus", opened())
        item(activity, 1).findViewById<View>(R.id.tv_btn).performClick()
        assertEquals(server.url + "bonus/join", opened())
        item(activity, 0).findViewById<View>(R.id.tv_all).performClick()
        assertEquals(server.url + "reward/list?fr=1", opened())
    }

    @Test
    fun aFailedRequestShowsTheErrorLayoutUntilARetryWorks() {
        val activity = startHome(serverUp = false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.net_error_layout).visibility)
        assertEquals(View.GONE, list(activity).visibility)
        // A second demo server is used; `use` closes it when the block ends.
        DriverApiServer.demo().use { again ->
            AppRun.prepare(again)
            // The error layout itself is the tap target that retries.
            activity.findViewById<View>(R.id.net_error_layout).performClick()
            awaitMain { list(activity).adapter?.itemCount == 3 }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.net_error_layout).visibility)
            assertEquals(View.VISIBLE, list(activity).visibility)
        }
    }

    @Test
    fun noCityAtTheLocationFailsBeforeThePageIsAsked() {
        // These coordinates match no configured city, so the state turns to error without the page
        // ever being requested.
        AppRun.prepare(server, lat = 10.0, lng = 10.0)
        val activity = AppRun.startAgreed()
        awaitMain { home(activity).homeViewModel.netError.value == true }
        assertFalse(server.requests.any { it.first == "dHome/index" })
    }

    @Test
    fun nothingToShowGivesTheEmptyTips() {
        // With no reward and no messages, the list holds only one item of the empty type.
        server.drivers[AppRun.UID]!!.apply { reward = null; msgs.clear() }
        val activity = startHome()
        assertEquals(1, list(activity).adapter!!.itemCount)
        assertEquals(HomeListAdapter.TYPE_EMPTY, list(activity).adapter!!.getItemViewType(0))
    }

    @Test
    fun theRefreshButtonSpinsWhileARefreshRuns() {
        val activity = startHome()
        val button = activity.findViewById<HomeLocationRefreshButton>(R.id.home_loc_refresh)
        // The loading state is a sticky event, readable without a subscriber.
        assertFalse(EventBus.getDefault().getStickyEvent(HomeLocationRefreshButton.LoadingStatus::class.java).isLoading)
        // Clearing any leftover animation means a non-null animation afterwards proves the click
        // started one.
        button.clearAnimation()
        button.performClick()
        assertTrue(EventBus.getDefault().getStickyEvent(HomeLocationRefreshButton.LoadingStatus::class.java).isLoading)
        assertNotNull(button.animation)
        // Waits for the refresh to end, so no request outlives the test.
        awaitMain { !EventBus.getDefault().getStickyEvent(HomeLocationRefreshButton.LoadingStatus::class.java).isLoading }
    }

    @Test
    fun theLocationPermissionSetsTheRefreshInterval() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        startHome()
        // After start, the interval is 36000 and exactly one GPS request is registered.
        assertEquals(36000L, LocationRefreshService.getInstance().refreshInterval)
        assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size)
        // After going online, a permission grant followed by the default state changes the
        // interval to 1000.
        OnlineStateService.getInstance().startOff()
        awaitMain { OnlineStateService.getInstance().isOnline() }
        LocationPermissionCallback().onPermissionGranted(LocationPermissionDescriptor())
        OnlineStateService.getInstance().setState(OnlineStateServiceProvider.OnlineState.defaultState())
        assertEquals(1000L, LocationRefreshService.getInstance().refreshInterval)
    }

    @Test
    fun withoutTheLocationPermissionNoRefreshIsAsked() {
        AppRun.prepare(server, grantLocation = false)
        AppRun.startAgreed()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With no grant, no GPS location request is ever registered.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun aRequestAskedMeanwhileWaitsAndTheLatestRuns() {
        AppRun.prepare(server)
        val got = mutableListOf<String>()
        fun ask(name: String) = HomeRepository.request(object : HomeRepository.Callback {
            override fun onRequestFinish(homePageInfo: HomePageInfo) { got.add(name) }
        })
        // Three requests are asked back to back: the first runs, the second is parked as pending,
        // and the third replaces it.
        ask("first"); ask("second"); ask("third")
        assertNotNull(HomeRepository.pendingHandler)
        // Only the first and the latest call back; the replaced request never does. Only two page
        // requests reach the server.
        awaitMain { got.size == 2 && HomeRepository.current == null }
        assertEquals(listOf("first", "third"), got)
        assertEquals(2, server.requests.count { it.first == "dHome/index" })
    }

    @Test
    fun theRetryStartsAPendingRequestOnceNoneRuns() {
        AppRun.prepare(server)
        var done = false
        // Installs a pending request by hand while none is running.
        HomeRepository.pendingHandler = HomeRepository.RequestHandler(CallbackDelegate(object : HomeRepository.Callback {
            override fun onRequestFinish(homePageInfo: HomePageInfo) { done = true }
        }))
        // The retry task starts the pending request and clears pendingHandler.
        RetryTask(HomeRepositoryHelper()).run()
        assertNull(HomeRepository.pendingHandler)
        awaitMain { done }
    }

    @Test
    fun theHeaderShowsTheEngineViewOrFallsBackToItsOwn() {
        val activity = startHome()
        val header = activity.findViewById<HomeJinGangView>(R.id.home_jin_gang)
        val rendered = TextView(activity)
        // A successful render places the rendered view as the container's first child.
        HomeJinGangCasperCallback(header, mutableListOf<Any>()).onSucceed(rendered)
        assertEquals(rendered, header.container.getChildAt(0))
        // After the template is changed and the page refreshed, the header replaces the rendered
        // view with one that has two children.
        server.driver(AppRun.UID).jinGang!!.template = "jin_gang_v1"
        activity.findViewById<View>(R.id.home_loc_refresh).performClick()
        awaitMain { header.container.getChildAt(0) != rendered }
        assertEquals(2, (header.container.getChildAt(0) as android.view.ViewGroup).childCount)
    }

    @Test
    fun aHolderGivenAnotherTypeTellsAndKeepsItsViews() {
        val activity = startHome()
        val holder = list(activity).findViewHolderForAdapterPosition(0) as HomeListAdapter.AbsViewHolder
        // Binding type-3 data to a holder of type 7 shows a toast naming both types and leaves the
        // holder's views unchanged.
        holder.bind(HomeListAdapter.ItemData(3, HomeRewardInfo.Data.Head("other")), 0)
        assertEquals("The type(3) mismatch, expect type is 7", ShadowToast.getTextOfLatestToast())
        assertEquals("Rewards this week", holder.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
