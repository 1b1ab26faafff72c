/*
 * Closes the holder's popup, if any, then runs its dismiss callback, which runs even when no popup
 * exists.
 */
package com.kf.universal.pay.onecar.widget

import android.view.View

internal class PopupDismissClickListener(
    private val popupHolder: PopupHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        popupHolder.getPopupWindow()?.dismiss()
        popupHolder.getOnDismiss()?.invoke()
    }
}
