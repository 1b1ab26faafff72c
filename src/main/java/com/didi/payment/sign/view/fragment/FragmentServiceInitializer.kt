/*
 * Supplies the lazy service of SignMarketingInfoFragment; the lazy property runs it once, so the
 * service keeps the context the fragment had at first use.
 */
package com.didi.payment.sign.view.fragment

import com.didi.payment.sign.server.SignMarketingService
import com.didichuxing.foundation.rpc.RpcServiceBuilder

internal class FragmentServiceInitializer (private val fragment: SignMarketingInfoFragment):Function0<SignMarketingService> {
    override fun invoke() = fragment.run {
        // Each call builds a new service from the fragment's context and a fixed base URL.
        RpcServiceBuilder(context).create(SignMarketingService::class.java,"https://api.payment.example");
    }
}
