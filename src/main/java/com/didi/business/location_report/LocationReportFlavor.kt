/*
 * Supplies settings for location reporting: the business type comes from the app info service, and
 * most of the rest comes from named remote toggles read through ToggleServiceProvider on every
 * call, with nothing cached between calls. The nested Apollo class holds the toggle names and
 * parameter keys that these getters look up. State ext and car level are fixed at zero.
 */
package com.didi.business.location_report

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ToggleServiceProvider
import kotlin.jvm.JvmStatic

class LocationReportFlavor {

    companion object {

        const val ACTION_UPLOAD_COLLECT_INFO = "HH_ACTION_UPLOAD_COLLECT_INFO"

        const val ACTION_UPLOAD_BASIC_COLLECT_INFO = "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO"

        @JvmStatic
        fun getBizType(): Int? {
            return AppInfoService.getInstance().getBizType()
        }

        @JvmStatic
        fun getStateExt(): Int {
            return 0
        }

        @JvmStatic
        fun getCarLevel(): Int {
            return 0
        }

        @JvmStatic
        fun isCollectStatusFilterEnable(): Boolean {
            return ToggleServiceProvider.getInstance().getSwitch(Apollo.HHDRIVER_COLLECT_FILTER_SWITCH).isOn
        }

        @JvmStatic
        fun getPointCountForEachUpload(): Int {
            // If the toggle is missing, off, or has no params, the result is 500; if it is on, its
            // "upload_max" param is used, and that lookup also defaults to 500.
            return ToggleServiceProvider.getInstance().getSwitch(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER)?.let {
                it.takeIf { it.isOn }
            }?.let {
                it.getParams()?.getValue(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX, 500)
            } ?: 500
        }

        @JvmStatic
        fun getMaxLocAgeInSeconds(): Int {
            // If the toggle is off or lacks "loc_age_v2", the result is Integer.MAX_VALUE, the
            // largest Int.
            return ToggleServiceProvider.getInstance()
                    .getSwitch(Apollo.HHDRIVER_LOCATION_REPORT_VALIDATE)
                    .takeIf {
                        it.isOn
                    }?.let {
                        it.getParams()?.getValue("loc_age_v2", Integer.MAX_VALUE)
                    } ?: Integer.MAX_VALUE
        }

        @JvmStatic
        fun shouldAppendPhoneInBillInfo(): Boolean {
            return ToggleServiceProvider.getInstance().getSwitch(Apollo.HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE).isOn
        }
    }


    class Apollo {

        companion object {

            const val HHDRIVER_LOCATION_REPORT_VALIDATE = "hhdriver_location_report_validate"

            const val HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE = "hhdriver_location_reporter_billing_no_phone"

            /**
             * Internal, so these two keys are visible only inside this module.
             */
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number"

            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX = "upload_max"

            const val HHDRIVER_COLLECT_FILTER_SWITCH = "hhdriver_collect_filter_switch"
        }
    }
}
