/*
 * Holds shared keys and defaults for location code: toggle names, an experiment parameter key, a
 * fallback city-id refresh interval counted in minutes, and the GCJ-02 coordinate type.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.foundation.protobuf.CoordinateType

class LocationConstants {
    companion object {
        // 小写字母
        const val APP_ID: String = "gs"
        const val KEY_DRIVER_LOCATE_MODULE: String = "driver_key"

        const val PARAM_TIME_INTERVAL: String = "time_interval"
        /**
         * The value is in minutes; LocationFlavor falls back to it and converts it to
         * milliseconds.
         */
        const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20L

        const val FLP_ENABLE = true
        @JvmField
        val COORDINATE_TYPE = CoordinateType.GCJ_02

        // 获取司机citycode时间间隔
        const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"
        const val DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY = "hh_driver_biz_cache_location_enable_by_location_ability"
    }
}
