package com.didi.sdk.business.view.dialog.base

import com.didi.sdk.business.api.ApiRequest
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider

/**
 * Any non-zero result resets the state to the default, but only while online; zero changes
 * nothing.
 */
object OnlineStateCallback : ApiRequest.ResultCallback {
    override fun handleCallback(state: Int) {
        if (0 != state) {
            // On a non-zero result while online, fall back to the default state
            if (OnlineStateService.getInstance().isOnline()) {
                OnlineStateService.getInstance().setState(
                        OnlineStateServiceProvider.OnlineState.defaultState())
            }
        }
    }
}
