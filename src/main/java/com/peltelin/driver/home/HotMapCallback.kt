package com.peltelin.driver.home

import com.didi.sdk.foundation.net.BaseNetResponse
import com.peltelin.driver.home.model.HomePopInfo

/**
 * HotMap callback inner class — processes hot map popup info.
 * onResponseSuccess: stores the HotMapInfo on the handler's HomePageInfo
 * only if its type == 1, otherwise stores null.
 */
internal class HotMapCallback(
    private val handler: HomeRepository.RequestHandler,
    onResponseSuccess: (HomePopInfo) -> Unit,
    onFail: (BaseNetResponse) -> Unit,
) : HomeRepository.InnerCallback<HomePopInfo>(onResponseSuccess, onFail) {

    /**
     * A response error leaves the page info unchanged.
     */
    override fun onResponseError(response: HomePopInfo?) {}

    /**
     * A failure leaves the page info unchanged.
     */
    override fun onFail(response: BaseNetResponse?) {}

    override fun onResponseSuccess(response: HomePopInfo) {
        val pageInfo = HomeRepository.RequestHandler.getPageInfo(handler)
        val hotMapInfo = response.hotMapInfo
        // A missing hotMapInfo or any type other than 1 stores null, so an earlier hot-map value
        // is not kept.
        pageInfo.setHotMapInfo(if (hotMapInfo?.type == 1) hotMapInfo else null)
    }
}
