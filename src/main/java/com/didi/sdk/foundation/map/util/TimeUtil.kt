/*
 * Turns a second count into a localized minute-and-second string using a string resource template.
 */
package com.didi.sdk.foundation.map.util

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeUtil {

    /**
     * Formats a duration in seconds with the localized minute/second template.
     */
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        // Keeps only the seconds within the current hour, and negative input becomes zero. For
        // example, 3725 gives 125, which formats as 2 minutes 5 seconds.
        val hour = if (timeUnitSecond >= 0) timeUnitSecond % 3600 else 0L
        val minute = TimeUnit.SECONDS.toMinutes(hour)
        val second = hour - TimeUnit.MINUTES.toSeconds(minute)
        return String.format(
            ContextProviderService.getInstance().context.getString(R.string.common_txt_minute_second),
            minute, second
        )
    }
}
