/*
 * Handles a click on a dialog button. It ignores rapid repeat clicks, stops the dialog's
 * auto-dismiss timer and reports the button's click event. It then runs the button's scheme when
 * scheme_type is non-zero. If the scheme ran, the button's normal handling is stored as the
 * dialog's dismiss action; otherwise it runs at once. A notice goes out last, only when one is
 * requested and its parameter is non-empty.
 */
package com.didi.sdk.business.view.dialog.base

import android.view.View
import android.widget.TextView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.NoticeService
import com.didi.sdk.business.api.TrackEventService
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.StringUtil

class ButtonClickListener(private val button: TextView?, private val info: DialogServiceProvider.DialogInfo.DialogButtonInfo, private val dialog: AbsDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (FastClickUtil.isFastClick()) {
            return
        }
        // Cancelled and cleared first, so the countdown sends no further ticks or finish callback
        // while the click is handled.
        dialog.getDismissTimer()?.cancel()
        dialog.setDismissTimer(null)
        //trackEvent
        info.clickEvent?.let {
            if (!StringUtil.isEmpty(it.id)) {
                TrackEventService.getInstance().trackEvent(it.id, it.params)
            }
        }
        //scheme
        var execSchemeResult = false
        if (info.scheme_type != 0) {
            execSchemeResult = AbsDialogFragment.execScheme(this.dialog.requireActivity(), info)
        }

        if (execSchemeResult) {
            dialog.setDismissAction(Runnable { AbsDialogFragment.handleButtonClick(dialog, button, info) })
        } else {
            AbsDialogFragment.handleButtonClick(dialog, button, info)
        }
        //notice
        if (info.shouldNotice() && !info.noticeParam.isNullOrEmpty()) {
            NoticeService.getInstance().notice(info.noticeParam)
        }
    }

}
