/*
 * Closes the dialog on click unless the click is a rapid repeat, clearing its dismiss action and
 * timer along the way.
 */
package com.didi.sdk.business.view.dialog.base

import android.view.View

import com.didi.sdk.tools.utils.FastClickUtil

class DismissOnClickListener(private val dialog: AbsDialogFragment, private val dismissOnClick: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (FastClickUtil.isFastClick()) {
            return
        }
        dialog.setDismissAction(null)
        dialog.dismissAllowingStateLoss()
        dialog.getDismissTimer()?.cancel()
        dialog.setDismissTimer(null)
        // A true result from onCloseClicked skips the close listener.
        if (!dialog.onCloseClicked(v!!)) {
            dialog.getCloseListener()?.onClose()
        }
    }
}
