/*
 * Picks one dialog per interception style and wires its buttons to the matching listener. For an
 * end-off in the notice or system styles it first claims InterceptStatus, so only one such dialog
 * waits at a time. Nothing shows when the top activity is not a FragmentActivity.
 */
package com.didi.sdk.business.carstatus

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData
import com.didi.sdk.business.view.dialog.AlertDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.center_style.KfNoticeDialogFactory
import com.didi.sdk.tools.utils.StringUtil
import com.peltelin.driver.app.AppHolder

/**
 * Shows the dialog of a start-off or end-off interception on the resumed activity. Its style picks
 * the dialog and the listener of its buttons; the notice and system styles answer the request's
 * InterceptCallback (StartOffInterceptCallback, EndOffInterceptCallback), the old styles only open
 * the answer's left/right URLs.
 */
object InterceptDialogs {
    const val STYLE_NOTICE = 0
    const val STYLE_SYSTEM = 1
    const val STYLE_SYSTEM_ALERT = 2
    const val STYLE_OLD_INFO = 3
    const val STYLE_OLD_SHOW = 4

    @JvmStatic
    fun show(startOff: Boolean, data: SetOnlineStatusData) {
        // Returns before anything else, so no processing flag is set when there is nowhere to show
        // the dialog.
        val activity = AppHolder.getTopActivity() as? FragmentActivity ?: return
        val intercept = data.intercept_data
        // A missing dialog falls back to an empty DialogInfo rather than failing.
        val info = intercept.dialog ?: DialogServiceProvider.DialogInfo()
        // getOrNull gives null for an absent button, e.g. a one-button dialog's second button is
        // null and its text passes on as null.
        val first = info.buttons.getOrNull(0)
        val second = info.buttons.getOrNull(1)
        val callback = if (startOff) StartOffInterceptCallback() else EndOffInterceptCallback(intercept)
        // Only styles up to 2 (notice, system, system alert) are claimed for an end-off. A second
        // such interception while one waits is dropped. Style 3 or 4, or any start-off, skips the
        // check and never sets the flag.
        if (!startOff && intercept.style <= STYLE_SYSTEM_ALERT) {
            if (InterceptStatus.isProcessing()) return
            InterceptStatus.setProcessing(true)
        }
        // Any style not listed, not only 0, shows the notice dialog that answers the callback;
        // closing that dialog counts as a refusal with null data.
        when (intercept.style) {
            STYLE_SYSTEM -> KfDialog(activity, info.title, info.message, first?.text, null).apply {
                setListener(SystemInterceptDialogListener(first, callback, activity, this))
            }.show()
            STYLE_SYSTEM_ALERT -> AlertDialog(activity, info.title, info.message, first?.text, second?.text).apply {
                setListener(SystemInterceptAlertDialogListener(first, callback, activity, this, second))
            }.show()
            STYLE_OLD_INFO -> KfDialog(activity, info.title, info.message, first?.text, null).apply {
                setListener(OldInfoDialogListener(StringUtil.isEmpty(data.left_url), data, activity, this))
            }.show()
            STYLE_OLD_SHOW -> KfDialog(activity, info.title, info.message, first?.text, second?.text).apply {
                setListener(OldShowDialogListener(data, this, activity))
            }.show()
            else -> DialogServiceProvider.getInstance().showDialog(activity, info, KfNoticeDialogFactory(), callback)
                .setCloseListener { callback.onRefuse(null, null, null) }
        }
    }
}
