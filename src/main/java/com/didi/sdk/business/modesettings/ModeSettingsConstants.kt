/*
 * Shared constants and static helpers for the listen-mode settings screens: the endpoint URL and
 * API names for setting and getting the listen mode, listen-mode values, a preference key, server
 * error codes and status-bar helpers. adjustStatusBarStyle gives the activity a white status bar,
 * and restoreStatusBarStyle sets it back to transparent with the opposite flag.
 */
package com.didi.sdk.business.modesettings

import android.app.Activity
import com.didi.sdk.tools.utils.StatusBarUtil

class ModeSettingsConstants {

    companion object {
        const val SHOULD_CHECK_LOC_PERMISSION_ON_CACHE_REFRESH_FAIL = false

        const val LISTEN_MODE_INSTANT = 1

        const val LISTEN_MODE_ALL = 3

        const val DRIVER_ORDER_SETTINGS_PREFER_DISTANCE = "kfdriver_order_settings_prefer_distance"

        /**
         * Delegates to ApiConfig.Listen, so the URL is resolved on each call.
         */
        @JvmStatic
        fun getApiUrl() = ApiConfig.Listen.getListenModeUrl()

        @JvmStatic
        fun getSetApiName(): String {
            return "dSetListenMode/index"
        }

        @JvmStatic
        fun getGetApiName(): String {
            return "dGetListenMode/index"
        }

        @JvmStatic
        fun adjustStatusBarStyle(activity: Activity) {
            // White background with the third argument false; restoreStatusBarStyle passes true.
            StatusBarUtil.setStatusBarColor(activity, activity.resources.getColor(
                    R.color.color_white), false)
        }

        @JvmStatic
        fun restoreStatusBarStyle(activity: Activity) {
            // Undoes adjustStatusBarStyle by setting a transparent color.
            StatusBarUtil.setStatusBarColor(activity,
                    activity.resources.getColor(android.R.color.transparent), true)
        }
    }

    class ErrorNo {
        companion object {
            /**
             * 听单模式存在冲突的错误码
             */
            const val RESPONSE_MODE_SETTINGS_CONFLICT = 114111

            /**
             * 听单航班数为 0 的错误码
             */
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = 22222
        }
    }
}
