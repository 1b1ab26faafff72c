/*
 * A named function object in place of a lambda: the view model calls it with the marketing reply
 * meant for this fragment.
 */
package com.didi.payment.sign.view.fragment

import com.didi.payment.sign.server.bean.SignMarketingResponse

internal class ShowMarketingInfoCallback (private val fragment: SignMarketingInfoFragment):Function1<SignMarketingResponse,Unit> {
    override fun invoke(it: SignMarketingResponse) = fragment.run {
        // Hands each received response to the fragment's showResult.
        showResult(it)
    }
}
