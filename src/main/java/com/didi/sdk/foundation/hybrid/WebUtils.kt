package com.didi.sdk.foundation.hybrid

/** The hybrid web helpers' holder: one instance for the app, made by [WebUtilsCompanionInstance2]. */
class WebUtils {
    companion object {
        @JvmStatic
        val instance: WebUtils by lazy(WebUtilsCompanionInstance2)
    }
}
