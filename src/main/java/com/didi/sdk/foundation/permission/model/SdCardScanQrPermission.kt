/*
 * Describes the write-external-storage permission for scene 1 with request code 5, checked by
 * SdCardPermission and also when a page starts, and not compulsive.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest

import com.didi.sdk.business.api.PermissionServiceProvider

class SdCardScanQrPermission internal constructor() : PermissionServiceProvider.Permission {
    override fun getString() = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Code 5 differs from the camera code 3 and the location code 2.
     */
    override fun getRequestCode() = 5
    override fun getScene(): Int {
        return 1
    }

    override fun checkOnPageStarted() = true
    override fun getDesc() = "存储"
    override fun getCheckerClz() = SdCardPermission::class.java

    override fun isCompulsive() = false

}
