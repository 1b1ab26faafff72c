package com.didi.sdk.business.view.dialog.base

import android.view.View

import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.LocalCountDownTimer

class DismissOnClickListener(private val dialog: AbsDialogFragment, private val dismissOnClick: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (FastClickUtil.isFastClick()) {
            return
        }
        // Drop any action a button stored before dismissing.
        dialog.setDismissAction(null as Runnable?)
        dialog.dismissAllowingStateLoss()
        dialog.getDismissTimer()?.cancel()
        dialog.setDismissTimer(null as LocalCountDownTimer?)
        // The close listener is called only when onCloseClicked returns false.
        if (!dialog.onCloseClicked(v!!)) {
            dialog.getCloseListener()?.onClose()
        }
    }
}
