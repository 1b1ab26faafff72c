/*
 * request queues the ask on the activity's UI thread through PermissionRequestRunnable, and its
 * result rechecks the grant. onGranted parks the caller's callback in granted under the request
 * code, and onGrantPosted later hands the grant to that callback.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.UiServiceProvider

/**
 * The location checker: a request runs later on the main thread (PermissionRequestRunnable); a
 * grant reaches the caller through PermissionGrantRunnable and PermissionGrantCallback.
 */
class LocationPermission : AbsPermission() {
    /**
     * Holds one waiting callback per request code. A second grant with the same code replaces the
     * first callback.
     */
    private val granted = HashMap<Int, PermissionServiceProvider.RequestCallback>()

    override fun request(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback) {
        UiServiceProvider.getInstance().post(activity, PermissionRequestRunnable(this, activity, permission, PermissionServiceProvider.PermissionCallback {
            if (isGranted(activity, it)) callback.onPermissionGranted(it) else callback.onPermissionDenied(it)
        }))
    }

    override fun onGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback, permission: PermissionServiceProvider.Permission) {
        granted[permission.requestCode] = callback
        PermissionGrantRunnable(this, activity, permission.requestCode, permission).run()
    }

    /** The posted grant: the caller of that request hears it. */
    fun onGrantPosted(requestCode: Int, permissionInfo: PermissionServiceProvider.Permission) {
        // remove makes each parked callback hear at most once; an unknown code does nothing.
        granted.remove(requestCode)?.onPermissionGranted(permissionInfo)
    }
}
