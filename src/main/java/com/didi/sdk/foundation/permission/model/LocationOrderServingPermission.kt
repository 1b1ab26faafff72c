/*
 * Compulsive location permission for scene 3 with request code 2, checked by LocationPermission
 * and also when a page starts.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest

import com.didi.sdk.business.api.PermissionServiceProvider

class LocationOrderServingPermission internal constructor() : PermissionServiceProvider.Permission {
    /**
     * API 29 (Q) or later asks for background location, while API 28, for example, gets fine
     * location.
     */
    override fun getString() = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    else
        Manifest.permission.ACCESS_FINE_LOCATION
    override fun getRequestCode() = 2
    override fun getScene(): Int {
        return 3
    }

    override fun checkOnPageStarted() = true
    override fun getDesc() = "定位"
    override fun getCheckerClz() = LocationPermission::class.java
    override fun isCompulsive() = true
}
