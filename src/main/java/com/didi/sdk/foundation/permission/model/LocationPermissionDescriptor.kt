/*
 * Describes the fine-location permission for PermissionServiceProvider with constant values and
 * names LocationPermission as its checker class.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 权限描述对象
 */
class LocationPermissionDescriptor : PermissionServiceProvider.Permission {
    override fun getString(): String = Manifest.permission.ACCESS_FINE_LOCATION

    override fun getDesc(): String = "定位"

    /**
     * Scene 2 differs from the 0 for camera and the 1 for recording.
     */
    override fun getScene(): Int = 2

    override fun getRequestCode(): Int = 1

    override fun isCompulsive(): Boolean = false

    /**
     * Returns false, as the recording descriptor does; the camera descriptor returns true.
     */
    override fun checkOnPageStarted(): Boolean  = false

    override fun getCheckerClz(): Class<LocationPermission> = LocationPermission::class.java
}
