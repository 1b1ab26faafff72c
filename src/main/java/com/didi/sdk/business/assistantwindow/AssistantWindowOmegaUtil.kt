/*
 * Sends dock show and click tracking events, each named from the flavor prefix plus a fixed
 * suffix, with the page and dock status as parameters.
 */
package com.didi.sdk.business.assistantwindow

import com.didi.sdk.business.api.TrackerProvider

internal class AssistantWindowOmegaUtil {
    companion object {
        @JvmStatic
        fun kf_dri_dock_sw(page: String, dock_status: String) {
            // With the prefix "hh" this event id becomes hh_dri_dock_sw; the click event below
            // builds hh_dri_dock_ck the same way.
            TrackerProvider.getTracker().trackEvent("${FlavorAssistantWindow.getTrackEventIdPrefix()}_dri_dock_sw", hashMapOf<String, Any>(
                "page" to page,
                "dock_status" to dock_status
            ))
        }

        @JvmStatic
        fun kf_dri_dock_ck(page: String, dock_status: String) {
            TrackerProvider.getTracker().trackEvent("${FlavorAssistantWindow.getTrackEventIdPrefix()}_dri_dock_ck", hashMapOf<String, Any>(
                "page" to page,
                "dock_status" to dock_status
            ))
        }
    }
}
