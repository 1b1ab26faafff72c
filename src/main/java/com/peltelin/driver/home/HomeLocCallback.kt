package com.peltelin.driver.home

import com.didi.sdk.foundation.net.BaseNetResponse
import com.peltelin.driver.home.component.mainview.widgets.header.HomeLocationRefreshButton
import com.peltelin.driver.home.model.HomeLocNetResponse
import org.greenrobot.eventbus.EventBus

/**
 * Home location callback inner class.
 * onResponseSuccess() → stores the response data on the HomePageInfo, then EventBus postSticky LoadingStatus(false)
 * onResponseError() → EventBus postSticky LoadingStatus(false)
 * onFail() → EventBus postSticky LoadingStatus(false)
 */
internal class HomeLocCallback(
    private val handler: HomeRepository.RequestHandler,
    onResponseSuccess: (HomeLocNetResponse) -> Unit,
    onFail: (BaseNetResponse) -> Unit,
) : HomeRepository.InnerCallback<HomeLocNetResponse>(onResponseSuccess, onFail) {

    override fun onResponseSuccess(response: HomeLocNetResponse) {
        HomeRepository.RequestHandler.getPageInfo(handler).setData(response.data)
        // The post is sticky, so subscribers that register later still receive the stopped loading
        // state.
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
    }

    /**
     * Success, error and failure all end with the same sticky post, so each outcome stops the
     * refresh button's loading state.
     */
    override fun onResponseError(response: HomeLocNetResponse?) {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
    }

    override fun onFail(response: BaseNetResponse?) {
        EventBus.getDefault().postSticky(HomeLocationRefreshButton.LoadingStatus(false))
    }
}
