/*
 * Base checker for runtime permissions. check and isGranted read the current state. request goes
 * through ask, which grants at once when the permission is held; otherwise it shows an explanation
 * dialog and launches the platform request through a one-shot launcher on the activity's result
 * registry. Both outcomes go to a PermissionRequestCallback built for this checker, and subclasses
 * change what happens through the onGranted and onDenied hooks. The dialog field is the state that
 * ask and dismissDialog share.
 */
package com.didi.sdk.foundation.permission.model

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.UiServiceProvider
import com.peltelin.driver.R

/**
 * A permission checker: checks a runtime permission and asks the platform for it through the
 * activity's result registry, showing an explanation while the platform asks. The answer goes
 * through [PermissionRequestCallback] to [onGranted] or [onDenied].
 */
abstract class AbsPermission {
    /**
     * Only the latest ask's dialog is kept. An earlier dialog that is still showing can no longer
     * be dismissed from here.
     */
    private var dialog: Dialog? = null

    fun check(context: Context, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.CheckCallback) {
        if (isGranted(context, permission)) callback.onPermissionGranted(permission) else callback.onPermissionDenied(permission)
    }

    fun isGranted(context: Context, permission: PermissionServiceProvider.Permission) =
        ContextCompat.checkSelfPermission(context, permission.string) == PackageManager.PERMISSION_GRANTED

    open fun request(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback) {
        ask(activity, permission, callback)
    }

    /** Asks, then tells the listener (on the main thread) that the answer is in. */
    fun requestPermission(activity: FragmentActivity, permissionInfo: PermissionServiceProvider.Permission, listener: PermissionServiceProvider.PermissionCallback) {
        // Both outcomes go to the same result, so the listener learns only that the answer is in.
        // It must read the state itself, for example through isGranted.
        ask(activity, permissionInfo, object : PermissionServiceProvider.RequestCallback {
            override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) = result(permission)
            override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) = result(permission)
            fun result(permission: PermissionServiceProvider.Permission) =
                UiServiceProvider.getInstance().post(activity, PermissionResultRunnable(listener, permission))
        })
    }

    /** A held permission is granted at once; otherwise the platform is asked. */
    protected fun ask(activity: FragmentActivity, permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback) {
        val answer = PermissionRequestCallback(this, activity, callback)
        if (isGranted(activity, permission)) {
            answer.onPermissionGranted(permission)
            return
        }
        // The explanation shows only when the platform is actually asked; a held permission skips
        // it.
        dialog = AlertDialog.Builder(activity).setMessage(activity.getString(R.string.permission_explain, permission.desc)).show()
        var launcher: ActivityResultLauncher<String>? = null
        // The launcher is registered without a lifecycle owner, so it can be made at any time but
        // must unregister itself once it answers; the lambda does this through the var assigned
        // here. The key joins the request code and this checker's identity hash, for example
        // permission_3_<hash>, so different permissions or checkers get separate keys.
        launcher = activity.activityResultRegistry.register("permission_${permission.requestCode}_${System.identityHashCode(this)}",
            ActivityResultContracts.RequestPermission()) { granted ->
            launcher?.unregister()
            if (granted) answer.onPermissionGranted(permission) else answer.onPermissionDenied(permission)
        }
        launcher.launch(permission.string)
    }

    fun dismissDialog(activity: FragmentActivity) {
        // Dismisses only a showing dialog whose activity is not finishing, and clears the
        // reference either way.
        dialog?.takeIf { it.isShowing && !activity.isFinishing }?.dismiss()
        dialog = null
    }

    /**
     * The default hooks pass the outcome straight to the caller's callback.
     */
    open fun onGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback, permission: PermissionServiceProvider.Permission) {
        callback.onPermissionGranted(permission)
    }

    open fun onDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback, permission: PermissionServiceProvider.Permission) {
        callback.onPermissionDenied(permission)
    }
}
