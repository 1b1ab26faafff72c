/*
 * Gives the listen-mode base URL, read from the settings on each call rather than stored.
 */
package com.didi.sdk.business.modesettings

import com.peltelin.driver.app.AppSettings

/** Where the listen-mode requests go. */
object ApiConfig {
    object Listen {
        /** The driver API's base URL (the `api_url` setting). */
        @JvmStatic
        fun getListenModeUrl(): String = AppSettings.getApiUrl()
    }
}
