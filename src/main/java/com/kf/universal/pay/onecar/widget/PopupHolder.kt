/*
 * Wraps a PopupWindow that drops down from an anchor. The close view's listener is given this
 * holder, and through getPopupWindow and getOnDismiss it reaches the window and the dismiss
 * callback.
 */
package com.kf.universal.pay.onecar.widget

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** Shows a pay popup; its close view dismisses it, then onDismiss runs. */
class PopupHolder(private val onDismiss: (() -> Unit)?) {
    /**
     * Null until show runs; each show replaces it with a new window.
     */
    private var popupWindow: PopupWindow? = null

    fun getPopupWindow(): PopupWindow? = popupWindow

    fun getOnDismiss(): (() -> Unit)? = onDismiss

    fun show(anchor: View, content: View, closeView: View) {
        // The listener is attached before the window exists, but it reaches the window through
        // this holder, so it sees the one created next.
        closeView.setOnClickListener(PopupDismissClickListener(this))
        // The window wraps its content in both dimensions and is placed below the anchor.
        popupWindow = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { showAsDropDown(anchor) }
    }
}
