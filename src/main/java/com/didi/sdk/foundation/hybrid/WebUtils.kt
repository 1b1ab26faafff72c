/*
 * Holds one lazily built instance. The default synchronized lazy runs WebUtilsFactory once, on
 * first read.
 */
package com.didi.sdk.foundation.hybrid

/** The hybrid web helpers' holder: one instance for the app, made by [WebUtilsFactory]. */
class WebUtils {
    companion object {
        @JvmStatic
        val instance: WebUtils by lazy(WebUtilsFactory)
    }
}
