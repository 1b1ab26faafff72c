/*
 * Describes the camera permission for scene 1: request code 3, checked by CameraPermission, not
 * checked when a page starts, and not compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest

import com.didi.sdk.business.api.PermissionServiceProvider

class CameraFaceVerifyPermission internal constructor() : PermissionServiceProvider.Permission {
    override fun getString() = Manifest.permission.CAMERA
    /**
     * This is the same request code that CameraScanPermission uses.
     */
    override fun getRequestCode() = 3
    override fun getScene(): Int {
        return 1
    }

    override fun checkOnPageStarted() = false
    override fun getDesc() = "相机"
    override fun getCheckerClz() = CameraPermission::class.java

    override fun isCompulsive() = false

}
