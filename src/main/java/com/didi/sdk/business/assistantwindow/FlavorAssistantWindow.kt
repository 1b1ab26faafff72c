/*
 * Supplies the assistant window's float view size, default guard icon position and tracking event
 * prefix.
 */
package com.didi.sdk.business.assistantwindow

import android.content.Context
import com.didi.sdk.foundation.tools.DimenUtil
import com.didi.sdk.tools.utils.ScreenUtil

class FlavorAssistantWindow {
    companion object {
        @JvmStatic
        fun getFloatViewWidth(context: Context): Int {
            // Width and height read the same 70dp resource, so the view is square.
            return DimenUtil.getDimensionPixelSize(R.dimen._70_dp)
        }

        @JvmStatic
        fun getFloatViewHeight(context: Context): Int {
            return DimenUtil.getDimensionPixelSize(R.dimen._70_dp)
        }

        @JvmStatic
        fun getTrackEventIdPrefix(): String {
            return "hh"
        }

        @JvmField
        val DEFAULT_GUARD_ICON_X = DimenUtil.dp2px(12)

        @JvmField
        val DEFAULT_GUARD_ICON_Y = ScreenUtil.getScreenHeight() * 2 / 3
    }
}
