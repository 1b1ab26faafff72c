/*
 * Builds a new WebUtils on every call; WebUtils.instance uses it as its lazy initializer.
 */
package com.didi.sdk.foundation.hybrid

/**
 * Factory in function form; each invoke() builds a new WebUtils.
 */
internal object WebUtilsFactory: Function0<WebUtils> {

    override fun invoke(): WebUtils {
        return WebUtils()
    }

}
