/*
 * When run, passes the runnable's request code and permission to the onGrantPosted of the
 * runnable's location checker.
 */
package com.didi.sdk.foundation.permission.model

/** The posted half of a location grant: hands it to the runnable's checker. */
internal class PermissionGrantCallback(private val runnable: PermissionGrantRunnable) : Runnable {
    override fun run() {
        runnable.permission.onGrantPosted(runnable.requestCode, runnable.permissionInfo)
    }
}
