/*
 * Reads location toggles and refreshes the driver's city through a reverse-geocode request.
 * getUpdateCityInterval turns an experiment parameter, or a default, from minutes into
 * milliseconds. updateCityId attaches the last known coordinates when the driver's access state
 * allows. On a usable reply it stores the city in CityInfoManager and then reports success; in
 * every other case it reports failure. isLocationCacheEnable only reports one toggle.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.location.LocationConstants.Companion.DEFAULT_CITY_ID_UPDATE_INTERVAL
import com.didi.sdk.foundation.location.LocationConstants.Companion.DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY
import com.didi.sdk.foundation.location.LocationConstants.Companion.DRIVER_UPDATE_CITY_ID_CONFIG
import com.didi.sdk.foundation.location.LocationConstants.Companion.PARAM_TIME_INTERVAL
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager

class LocationFlavor {
    companion object {
        @JvmStatic
        fun getUpdateCityInterval(): Long {
            val switch = ToggleService.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
            // A disallowed toggle, a missing experiment or a parameter of zero or less all fall
            // back to the default; for example, a parameter of 0 gives 20.
            val interval = switch.takeIf { it.isAllow() }
                ?.getExperiment()
                ?.getParam(PARAM_TIME_INTERVAL, 0L)
                ?.takeIf { it > 0L} ?: DEFAULT_CITY_ID_UPDATE_INTERVAL
            // Converts minutes to milliseconds: 20 becomes 20 * 1000 * 60 = 1,200,000.
            return interval * 1000 * 60
        }

        @JvmStatic
        fun updateCityId(callback: LocationServiceProvider.GetCityIdCallback) {
            val request = NetRequest.Builder().setApi("dGeoReverse/index")
            // Coordinates are added only when access is allowed and a last location exists;
            // otherwise the request is sent without lat or lng.
            if (DriverInfoService.getInstance().accessState.isAccessible()) {
                LocationService.getInstance().getLastLocation()?.let {
                    request.addParam("lat", it.latitude)
                    request.addParam("lng", it.longitude)
                }
            }
            NetRequestManager.getInstance()
                .send(request.build(),
                    object : NetRequestCallbackAdapter<NGeoReverseResponse>() {
                        override fun onReceiveResponse(
                            id: String?,
                            result: NGeoReverseResponse?
                        ) {
                            // A reply counts only when errno is 0 and the city id is not null, not
                            // empty and not "0"; a null result or a null data field also takes the
                            // failure branch.
                            result?.takeIf { it.errno == 0 }
                                ?.data?.takeIf { !it.getCityId().isNullOrEmpty() && it.getCityId() != "0" }?.run {
                                    // The city is stored before the callback fires, so success
                                    // handlers can read the updated city info.
                                    CityInfoManager
                                        .getInstance()
                                        .updateCityInfo(
                                            null,
                                            this.getCityId()!!,
                                            this.getCityName(),
                                            null,
                                            null,
                                            this.getCountryCode())
                                    callback.onSucceedInGetCityId(this.getCityId()!!)
                                } ?: run { callback.onFailedToGetCityId() }
                        }

                        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                            // Network errors also end in onFailedToGetCityId, the same outcome as
                            // an unusable reply.
                            callback.onFailedToGetCityId()
                        }
                    })
        }

        @JvmStatic
        fun isLocationCacheEnable(): Boolean {
            return ToggleService.getInstance()
                .getToggle(DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY)
                .isAllow()
        }
    }
}
