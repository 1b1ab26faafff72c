/*
 * The overridden request queues the ask through PermissionRequestRunnable and hands it a Callback,
 * while the overload taking a Callback asks at once. onDenied lets optional permissions through to
 * the default. For compulsive ones it shows a dialog whose ask-again button runs
 * DenyFullRecordRunnable, with a callback that rechecks the grant.
 */
package com.didi.sdk.foundation.permission.model

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.RecordServiceProvider
import com.didi.sdk.business.api.TrackerProvider
import com.didi.sdk.business.api.UiServiceProvider
import com.peltelin.driver.R

/**
 * The record (microphone) checker: a request runs later through PermissionRequestRunnable; a
 * denied compulsive permission is explained, and asking again runs DenyFullRecordRunnable.
 */
class RecordPermission : AbsPermission() {
    /** The recorder's config, stored when the driver asks again. */
    val config: RecordServiceProvider.AudioRecordConfig = RecordServiceProvider.AudioRecordConfig.createDefault()

    override fun request(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback) {
        // A plain RequestCallback is wrapped by delegation: its two methods are forwarded, and any
        // other Callback member keeps its default.
        val asked = callback as? PermissionServiceProvider.Callback
            ?: object : PermissionServiceProvider.Callback, PermissionServiceProvider.RequestCallback by callback {}
        UiServiceProvider.getInstance().post(activity, PermissionRequestRunnable(this, activity, permission, asked))
    }

    /** Asks for the permission, or for the record permission when none is given. */
    fun request(activity: FragmentActivity, permission: PermissionServiceProvider.Permission?, callback: PermissionServiceProvider.Callback) {
        // This overload is not queued and asks at once, using a new RecordPermissionDescriptor
        // when the permission is null.
        ask(activity, permission ?: RecordPermissionDescriptor(), callback)
    }

    override fun onDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback, permission: PermissionServiceProvider.Permission) {
        if (!permission.isCompulsive) {
            super.onDenied(activity, callback, permission)
            return
        }
        val again = DenyFullRecordRunnable(this, activity, permission, PermissionServiceProvider.PermissionCallback {
            if (isGranted(activity, it)) callback.onPermissionGranted(it) else callback.onPermissionDenied(it)
        })
        // Every exit answers the caller. Ask again reruns the request, while not now and
        // cancelling (back, or any other cancel) report a denial. A button's dismiss is not a
        // cancel, so a denial is never reported twice.
        AlertDialog.Builder(activity).setMessage(activity.getString(R.string.permission_record_denied, permission.desc))
            .setPositiveButton(R.string.permission_ask_again) { _, _ -> again.run() }
            .setNegativeButton(R.string.permission_not_now) { _, _ -> callback.onPermissionDenied(permission) }
            .setOnCancelListener { callback.onPermissionDenied(permission) }
            .show()
    }

    companion object {
        /** Tracks a record-permission event. */
        fun report(code: Int, msg: String) {
            TrackerProvider.getTracker().trackEvent("record_permission", hashMapOf<String, Any>("code" to code, "msg" to msg))
        }
    }
}
