/*
 * Sends the listen-mode selection event with the picked title through the shared
 * TrackEventService.
 */
package com.didi.sdk.business.modesettings

import com.didi.sdk.business.api.TrackEventService

/** Tracking of the listen-mode settings. */
object ModeTrack {
    /** The driver picked the listen-mode item titled [title]. */
    @JvmStatic
    fun trackSelect(title: String) {
        TrackEventService.getInstance().trackEvent("listen_mode_select_ck", mapOf("title" to title))
    }
}
