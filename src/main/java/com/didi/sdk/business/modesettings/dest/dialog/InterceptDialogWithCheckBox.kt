/*
 * Shows a bottom-style dialog that always hides its message view and passes itself to a
 * caller-supplied callback once its view is created. The callback must be set before the view is
 * created: onViewCreatedImpl reads the lateinit field, and Kotlin throws
 * UninitializedPropertyAccessException if it was never assigned.
 */
package com.didi.sdk.business.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment

class InterceptDialogWithCheckBox(dialogInfo: DialogInfo) : KfDialogFragment(dialogInfo) {

    private lateinit var mOnInterceptPageInitcallback: OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        mOnInterceptPageInitcallback = callback
    }

    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        // The callback gets the dialog itself, so the caller can fill in or change its views at
        // this point.
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    /**
     * 不显示下方的msg
     */
    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        getMsgView()?.visibility = View.GONE
        // This returns false whatever the arguments are, after hiding the message view.
        return false
    }

    /**
     * msg显示时加大button区域的上边距
     */
    override fun refreshButtonViews(
        button: List<DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        // The base layout runs first, so the margin set below replaces any top margin it applied.
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        (getButtonContainer()?.layoutParams as? LinearLayout.LayoutParams)?.apply {
            // The margin is the _34_dp dimension in pixels when a message is shown, and 0
            // otherwise.
            topMargin = if (msgViewShown) resources.getDimensionPixelSize(R.dimen._34_dp) else 0
            // Assigning the params back makes the view lay itself out again with the new margin.
            getButtonContainer()?.layoutParams = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnInterceptPageInitCallBack {
        fun onViewInit(dialog: InterceptDialogWithCheckBox)
    }
}
