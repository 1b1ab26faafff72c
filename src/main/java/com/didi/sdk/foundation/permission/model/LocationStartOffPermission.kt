/*
 * Compulsive location permission for scene 1 with request code 2, checked by LocationPermission
 * but not when a page starts.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest

import com.didi.sdk.business.api.PermissionServiceProvider

class LocationStartOffPermission internal constructor() : PermissionServiceProvider.Permission {
    /**
     * This uses the same version split as the order-serving variant: background location from API
     * 29, fine location below that.
     */
    override fun getString() = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    else
        Manifest.permission.ACCESS_FINE_LOCATION

    override fun getRequestCode() = 2
    override fun getScene(): Int {
        return 1
    }

    override fun checkOnPageStarted() = false
    override fun getDesc() = "定位"
    override fun getCheckerClz() = LocationPermission::class.java
    override fun isCompulsive() = true
}
