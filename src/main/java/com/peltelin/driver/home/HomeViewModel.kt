/*
 * Holds the home screen state as LiveData. refresh asks HomeRepository for the page; on success it
 * stores the answer's data and rebuilds the list, and on failure it raises netError. The local
 * message store's version is observed for the whole life of the view model, so local message
 * changes rebuild the list too, once a page has loaded.
 */
package com.peltelin.driver.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.DriverInfoService
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomeLocNetResponse
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.msg.db.HomeMsgStore
import org.greenrobot.eventbus.EventBus

/**
 * The home screen's data: the list (reward header, then the messages newest first, or the empty
 * tips), whether the last request failed, and the page's header data.
 */
class HomeViewModel : ViewModel() {
    private val _homeList = MutableLiveData<List<HomeListAdapter.ItemData>>()
    val homeList: LiveData<List<HomeListAdapter.ItemData>> = _homeList
    private val _netError = MutableLiveData<Boolean>()
    val netError: LiveData<Boolean> = _netError
    private val _pageInfo = MutableLiveData<HomePageInfo>()
    val pageInfo: LiveData<HomePageInfo> = _pageInfo

    /** The answer whose popup banners have shown: each answer's show once. */
    var bannersShown: HomePageInfo? = null

    /** The list is one page. */
    val isFirstPage = true

    private var data: HomeLocNetResponse.Data? = null
    /**
     * Store changes rebuild only after a successful answer has set data; before that they are
     * ignored.
     */
    private val storeObserver = Observer<Int> { if (data != null) rebuild() }

    init {
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared or
        // the store keeps this view model alive.
        HomeMsgStore.version.observeForever(storeObserver)
    }

    /** Requests the home page; the location refresh button spins until the answer comes. */
    fun refresh() {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(true))
        HomeRepository.request(object : HomeRepository.Callback {
            override fun onRequestFinish(homePageInfo: HomePageInfo) {
                // On failure the spinner stops and netError is raised, while data and the list
                // stay as they were.
                if (homePageInfo.errorCode != 0) {
                    EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
                    _netError.value = true
                    return
                }
                // A success without data gets an empty Data, so data becomes non-null and store
                // changes rebuild from then on.
                data = homePageInfo.data ?: HomeLocNetResponse.Data()
                _netError.value = false
                _pageInfo.value = homePageInfo
                rebuild()
            }
        })
    }

    private fun rebuild() {
        val items = mutableListOf<HomeListAdapter.ItemData>()
        // The reward header, when present, always comes first.
        data?.reward?.head?.let { items.add(HomeListAdapter.ItemData(HomeListAdapter.TYPE_REWARD_HEADER, it)) }
        // Messages from the local store for the current uid are merged with the ones the server
        // sent.
        val msgs = HomeMsgStore.query(DriverInfoService.getInstance().uid) + (data?.msgs ?: emptyList())
        // Newest push time first. For example, store messages at 100 and 300 with a server message
        // at 200 give the order 300, 200, 100, after the header. Each row's type is the message's
        // mType.
        msgs.sortedByDescending { it.mPushTimeInSeconds }.forEach { items.add(HomeListAdapter.ItemData(it.mType, it)) }
        // With no header and no messages, a single TYPE_EMPTY row shows the empty tips.
        if (items.isEmpty()) items.add(HomeListAdapter.ItemData(HomeListAdapter.TYPE_EMPTY, null))
        _homeList.value = items
    }

    override fun onCleared() {
        // Matches the observeForever call made in init.
        HomeMsgStore.version.removeObserver(storeObserver)
    }
}
