/*
 * Supplies request-parameter control configs of RequestParamsController types, but both lookups
 * return null for any Uri.
 */
package com.didi.sdk.foundation.net.apollo

import android.net.Uri
import com.didi.sdk.foundation.net.biz.RequestParamsController

class NetReqParamsControlApollo {

    fun getApolloConfig(): RequestParamsController.Config? {
        return null
    }


    fun getLocalGlobalConfig(uri: Uri): RequestParamsController.Config.RemoveParamOpI? {
        return null
    }


}
