/*
 * Describes the Android camera permission for PermissionServiceProvider with constant values and
 * names CameraPermission as its checker class.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 权限描述对象
 */
class CameraPermissionDescriptor : PermissionServiceProvider.Permission {
    override fun getString(): String = Manifest.permission.CAMERA

    override fun getDesc(): String = "相机"

    override fun getScene(): Int = 0

    /**
     * Request code 3 differs from the 1 and 4 returned by the location and recording descriptors.
     */
    override fun getRequestCode(): Int = 3

    override fun isCompulsive(): Boolean = false

    override fun getCheckerClz(): Class<CameraPermission> = CameraPermission::class.java

    /**
     * Only the camera descriptor returns true here; the location and recording descriptors return
     * false.
     */
    override fun checkOnPageStarted(): Boolean {
        return true
    }

}
