/*
 * Passes the permission description to the listener's onPermissionResult, and does nothing if the
 * listener is null.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionServiceProvider

internal class PermissionResultRunnable(private val listener: PermissionServiceProvider.PermissionCallback?,
                               private val permissionInfo: PermissionServiceProvider.Permission) : Runnable {
    override fun run() {
        listener?.onPermissionResult(permissionInfo)
    }
}
