/*
 * Forwards each request to the given service, or by default to one built lazily from the
 * application. The caller's callback is wrapped in RequestSignMarketingInfoCallback or
 * RequestSignSuccessDialogCallback together with this view model. mGson is public and created on
 * first access.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.didi.payment.sign.server.SignMarketingService
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse

/** Requests the sign marketing info and the sign success dialog's info (the reply only when errNo is 0). */
class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {
    val mGson by lazy(GsonInitializer)
    private val defaultService by lazy(ApplicationServiceInitializer(this))

    /**
     * Kotlin evaluates the default argument only when the caller omits it, so passing a service
     * never builds defaultService.
     */
    fun requestSignMarketingInfo(params: Map<String, Any?>, service: SignMarketingService = defaultService,
                                 callback: (SignMarketingResponse) -> Unit) =
        service.requestSignMarketingInfo(params, RequestSignMarketingInfoCallback(this, callback))

    fun requestSignSuccessDialog(params: Map<String, Any?>, service: SignMarketingService = defaultService,
                                 callback: (SignSucDialogResponse) -> Unit) =
        service.requestSignSuccessDialog(params, RequestSignSuccessDialogCallback(this, callback))
}
