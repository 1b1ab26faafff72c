package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 请求权限任务
 */
private class PermissionRequestRunnable(private val checker: RecordPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission?,
    private val callback: PermissionServiceProvider.Callback) : Runnable {
    override fun run() {
        // The request runs only when run() is called; a null permission is passed to the checker
        // unchanged.
        checker.request(activity, permission, callback)
    }

}
