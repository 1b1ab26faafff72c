/*
 * Handles the two buttons of a system intercept alert dialog. On each press, it notifies the
 * optional provider, opens that button's url if it is non-empty, and then dismisses the dialog. If
 * a button's info is null, the provider callback and the url opening are both skipped, but the
 * dialog is still closed.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.RouterService as UrlOpener
import com.didi.sdk.business.view.dialog.AlertDialog
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtil as StringUtils

/**
 * 系统拦截弹窗的按钮回调
 */
class SystemInterceptAlertDialogListener(private val cancelInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?, private val provider: DialogServiceProvider.DialogProvider?, private val activity: Activity,
                                         private val dialog: AlertDialog, private val submitInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) : KfDialog.DialogListener {

    override fun cancel() {
        // The provider receives three null arguments, so which method is called (onRefuse or
        // onAccess) is the only signal it gets.
        cancelInfo?.let {
            provider?.onRefuse(null, null, null)
            if (!StringUtils.isEmpty(cancelInfo.url)) {
                UrlOpener.getInstance().openUrl(activity, cancelInfo.url)
            }
        }
        // Dismissal sits outside the let block, so the dialog closes even when the button info is
        // null. The url opens first, while the dialog is still showing.
        dialog.dismiss()
    }

    override fun submit() {
        submitInfo?.let {
            provider?.onAccess(null, null, null)
            if (!StringUtils.isEmpty(submitInfo.url)) {
                UrlOpener.getInstance().openUrl(activity, submitInfo.url)
            }
        }
        dialog.dismiss()

    }
}
