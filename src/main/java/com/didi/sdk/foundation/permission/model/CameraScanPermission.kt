/*
 * Describes the camera permission for scene 2, checked by CameraPermission with request code 3,
 * and not compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest

import com.didi.sdk.business.api.PermissionServiceProvider

class CameraScanPermission internal constructor() : PermissionServiceProvider.Permission {
    override fun getString() = Manifest.permission.CAMERA
    override fun getRequestCode() = 3
    override fun getScene(): Int {
        return 2
    }

    /**
     * Unlike the face-verify variant, this one is checked when a page starts.
     */
    override fun checkOnPageStarted() = true
    override fun getDesc() = "\u76f8\u673a"
    override fun getCheckerClz() = CameraPermission::class.java

    override fun isCompulsive() = false

}
