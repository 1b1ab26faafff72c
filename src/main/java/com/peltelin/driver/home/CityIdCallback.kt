package com.peltelin.driver.home

import com.didi.sdk.business.api.LocationServiceProvider

/**
 * Inner callback for LocationServiceProvider.getCityId.
 * onSucceedInGetCityId → counts the pending request if there is one, otherwise notifies error 8;
 * the pending request (or Unit) is then handed to setResult.
 * onFailedToGetCityId → notifies error 8
 */
internal class CityIdCallback(
    private val performRequestCallback: PerformRequestCallback
) : LocationServiceProvider.GetCityIdCallback {

    override fun onSucceedInGetCityId(cityId: String) {
        val handler = performRequestCallback.getHandler()
        val pendingRequest = HomeRepository.RequestHandler.getPending(performRequestCallback.getHandler())
        val result: Any = if (pendingRequest != null) {
            // The counter is incremented only when a pending request exists.
            HomeRepository.RequestHandler.getCounter(performRequestCallback.getHandler()).incrementAndGet()
            pendingRequest
        } else {
            // A missing pending request is reported with the same error 8 as a failed city lookup.
            HomeRepository.RequestHandler.notifyError(performRequestCallback.getHandler(), 8)
            Unit
        }
        // setResult is called on every success path, with Unit when there was no pending request.
        HomeRepository.RequestHandler.setResult(handler, result)
    }

    override fun onFailedToGetCityId() {
        HomeRepository.RequestHandler.notifyError(performRequestCallback.getHandler(), 8)
    }
}
