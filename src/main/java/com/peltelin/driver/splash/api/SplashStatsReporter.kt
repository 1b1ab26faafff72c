/*
 * Sends one OmegaSDK event for each banner shown, with the banner id as its only parameter.
 * EVENT_SHOW is public so other code can refer to the same event name.
 */
package com.peltelin.driver.splash.api

import com.didichuxing.omega.sdk.init.OmegaSDK

/** Reports a shown splash or popup banner: the tracked event [EVENT_SHOW] with the banner's id. */
object SplashStatsReporter {
    const val EVENT_SHOW = "kf_splash_banner_sw"

    @JvmStatic
    fun report(id: String) {
        OmegaSDK.trackEvent(EVENT_SHOW, mapOf<String, Any>("id" to id))
    }
}
