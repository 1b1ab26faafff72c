/*
 * When run, it logs and reports a denial event, stores the helper's config in RecordConfig, and
 * then asks the same helper to request the permission again for the activity and listener.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.LogServiceProvider
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.tools.utils.RecordConfig

internal class DenyFullRecordRunnable(private val helper: RecordPermission, private val activity: FragmentActivity, private val permissionInfo: PermissionServiceProvider.Permission,
                                      private val listener: PermissionServiceProvider.PermissionCallback) : Runnable {
    override fun run() {
        LogServiceProvider.getInstance().log("AudioRecordHelper -- > DenyFullRecordDlg --> set()")
        RecordPermission.Companion.report(12, "4")
        // The config is stored before the request is issued again.
        RecordConfig.Companion.set(helper.config)
        helper.requestPermission(activity, permissionInfo, listener)
    }
}
