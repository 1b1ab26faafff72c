/*
 * Forwards a permission request's outcome to an AbsPermission: on grant or denial it first
 * dismisses the requester's dialog for the activity, then passes the activity, the wrapped
 * callback and the permission to the matching requester handler.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.PermissionServiceProvider

class PermissionRequestCallback(
        private val requester: AbsPermission,
        private val activity: FragmentActivity,
        private val callback: PermissionServiceProvider.RequestCallback): PermissionServiceProvider.RequestCallback {

    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
        requester.dismissDialog(activity)
        // The wrapped callback is not invoked here; reaching it depends on onDenied.
        requester.onDenied(activity, callback, permission)
    }

    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
        requester.dismissDialog(activity)
        requester.onGranted(activity, callback, permission)
    }
}
