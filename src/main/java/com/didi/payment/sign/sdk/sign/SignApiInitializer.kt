/*
 * A singleton function object passed as a lazy initializer; both invoke and getSignApi go to
 * SignApiFactory.getInstance, so the lazy property caches whatever that returns.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiFactory

/**
 * 签约API获取的lambda
 */
object SignApiInitializer: () -> ISignApi {

    /**
     * Lets this object be passed wherever a function returning ISignApi is expected.
     */
    override fun invoke(): ISignApi {
        return getSignApi()
    }

    /**
     * 获取actual的sign api
     */
    fun getSignApi(): ISignApi {
        return SignApiFactory.getInstance()
    }

}
