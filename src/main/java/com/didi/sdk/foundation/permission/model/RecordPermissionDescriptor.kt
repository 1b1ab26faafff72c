/*
 * Describes the microphone permission for PermissionServiceProvider with constant values and names
 * RecordPermission as its checker class.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 权限描述对象
 */
class RecordPermissionDescriptor : PermissionServiceProvider.Permission{
    override fun getString(): String = Manifest.permission.RECORD_AUDIO

    override fun getDesc(): String = "麦克风"

    override fun getScene(): Int = 1

    /**
     * Request code 4 differs from the 3 for camera and the 1 for location.
     */
    override fun getRequestCode(): Int = 4

    /**
     * Among the three descriptors, only this one returns true; camera and location return false.
     */
    override fun isCompulsive(): Boolean = true

    override fun getCheckerClz(): Class<RecordPermission> = RecordPermission::class.java

    override fun checkOnPageStarted(): Boolean {
        return false
    }
}
