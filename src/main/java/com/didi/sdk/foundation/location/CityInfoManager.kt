/*
 * Holds the driver's current city in one process-wide instance. updateCityInfo overwrites the
 * three fields, and any thread reads them through getInstance().
 */
package com.didi.sdk.foundation.location

/**
 * The city the driver is in, as the last city lookup found it.
 */
class CityInfoManager private constructor() {
    /**
     * Volatile, so a read on another thread sees the latest write. The private setters leave
     * updateCityInfo as the only writer, and every field stays null until its first call.
     */
    @Volatile
    var cityId: String? = null
        private set
    @Volatile
    var cityName: String? = null
        private set
    @Volatile
    var countryCode: String? = null
        private set

    /** Records the looked-up city; the arguments that the lookup does not give stay null. */
    fun updateCityInfo(
        countryId: String?, cityId: String, cityName: String?, districtId: String?, districtName: String?, countryCode: String?
    ) {
        this.cityId = cityId
        this.cityName = cityName
        this.countryCode = countryCode
    }

    companion object {
        private val instance = CityInfoManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
