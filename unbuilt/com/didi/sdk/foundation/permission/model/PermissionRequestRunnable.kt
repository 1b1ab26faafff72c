package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * Wraps a location permission request as a Runnable; the activity and listener stay referenced
 * until it runs.
 */
internal class PermissionRequestRunnable(private val permission: LocationPermission, private val activity: FragmentActivity,
                                         private val permissionInfo: PermissionServiceProvider.Permission,
                                         private val listener: PermissionServiceProvider.PermissionCallback) : Runnable {
    override fun run() {
        permission.requestPermission(activity, permissionInfo, listener)
    }
}
