package com.peltelin.driver.home

import com.peltelin.driver.home.model.HomePageInfo

/**
 * Inner callback delegate — wraps the original callback with HomeRepository cleanup.
 * onRequestFinish: clears the current handler and forwards the result to the wrapped callback;
 * then, if a pending handler exists, clears it, calls cancel on it and makes it the current handler.
 */
internal class CallbackDelegate(
    private val callback: HomeRepository.Callback?,
) : HomeRepository.Callback {

    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        // The current handler is cleared before the wrapped callback runs, so that callback sees
        // no request in flight.
        HomeRepository.setHandler(null)
        callback?.onRequestFinish(homePageInfo)
        // This check runs only after the wrapped callback returns, so a handler queued during that
        // callback is picked up here too.
        if (HomeRepository.pendingHandler != null) {
            val pending = HomeRepository.pendingHandler
            HomeRepository.pendingHandler = null
            pending!!.cancel()
            HomeRepository.setHandler(pending)
        }
    }
}
