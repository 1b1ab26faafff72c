/*
 * When run, it posts a PermissionGrantCallback that wraps this runnable to the activity through
 * UiServiceProvider.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.UiServiceProvider

/**
 * requestCode is held separately from the request code in permissionInfo.
 */
internal class PermissionGrantRunnable(val permission: LocationPermission, val activity: FragmentActivity,
                              val requestCode: Int, val permissionInfo: PermissionServiceProvider.Permission) : Runnable {
    override fun run() {
        UiServiceProvider.getInstance().post(activity, PermissionGrantCallback(this))
    }
}
