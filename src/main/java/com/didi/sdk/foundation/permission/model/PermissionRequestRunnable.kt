package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * Wraps a location permission request (or, through the second constructor, a record request) as
 * a Runnable; the activity and listener stay referenced until it runs.
 */
internal class PermissionRequestRunnable(private val permission: LocationPermission?, private val activity: FragmentActivity,
                                         private val permissionInfo: PermissionServiceProvider.Permission?,
                                         private val listener: PermissionServiceProvider.PermissionCallback?) : Runnable {
    private var checker: RecordPermission? = null
    private var callback: PermissionServiceProvider.Callback? = null

    /**
     * 请求权限任务: the record request, run through the record checker.
     */
    constructor(checker: RecordPermission,
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission?,
        callback: PermissionServiceProvider.Callback) : this(null, activity, permission, null) {
        this.checker = checker
        this.callback = callback
    }

    override fun run() {
        val checker = checker
        if (checker != null) {
            // The request runs only when run() is called; a null permission is passed to the checker
            // unchanged.
            checker.request(activity, permissionInfo, callback!!)
            return
        }
        permission!!.requestPermission(activity, permissionInfo!!, listener!!)
    }
}
