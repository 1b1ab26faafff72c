/*
 * Gson parses the reverse-geocoding answer into this class: errno and errmsg come from
 * BaseNetResponse, and the city comes in data, which stays null when the body has none.
 */
package com.didi.sdk.foundation.location.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer of `dGeoReverse/index`: the city at the driver's coordinates. */
class NGeoReverseResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    /**
     * Gson fills the private fields by reflection through their SerializedName keys. The getters
     * give read-only access and return null for a missing key.
     */
    class Data {
        @SerializedName("city_id")
        private var cityId: String? = null
        @SerializedName("city_name")
        private var cityName: String? = null
        @SerializedName("country_code")
        private var countryCode: String? = null

        fun getCityId() = cityId
        fun getCityName() = cityName
        fun getCountryCode() = countryCode
    }
}
