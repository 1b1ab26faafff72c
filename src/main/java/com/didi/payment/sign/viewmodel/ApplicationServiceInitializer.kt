/*
 * Supplies the view model's default service lazily: it is built once, on the first request that
 * passes no service of its own, and then reused.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import com.didi.payment.sign.server.SignMarketingService
import com.didichuxing.foundation.rpc.RpcServiceBuilder

internal class ApplicationServiceInitializer (private val viewModel: SignMarketingViewModel):Function0<SignMarketingService> {
    override fun invoke() = viewModel.run {
        // Each call builds a new service from the application context, never an activity.
        RpcServiceBuilder(getApplication<Application>()).create(SignMarketingService::class.java,"https://api.payment.example");
    }
}
