/*
 * Groups upload host names and report key strings as companion constants that callers read without
 * an instance, plus a channel lookup that yields nothing.
 */
package com.didi.sdk.foundation.omega

import android.content.Context

class TrackConstants {
    companion object {
        const val OMEGA_HOST = "upload.provider-one.example"

        const val MAS_HOST_HH = "upload.provider-two.example"

        /**
         * mas host 
         */

        const val MAS_HOST = "apm.provider-two.example"

        /**
         * 推广渠道号的key 
         */

        @JvmStatic
        fun getGetTuiCid(context: Context): String? {
             // Returns null for every context, so callers must handle a missing channel id.
             return null
        }

        /**
         * 真实的包名，在KEY_REAL_APP_PACKAGE_NAME中上报
         */

        const val KEY_COMPANY_ID = "company_id" //lower case

        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"

        const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"
    }
}
