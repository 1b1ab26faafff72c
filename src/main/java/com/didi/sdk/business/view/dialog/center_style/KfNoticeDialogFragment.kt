/*
 * Builds a centered notice dialog on top of AbsDialogFragment: it supplies the layout, style,
 * window animation, center gravity and a fixed width, and answers the base class's view queries
 * from stored fields. onCreateViewImpl looks up the title, scrollable content, extra-content
 * frame, button row and two buttons in the content view and keeps them in fields, so every view
 * getter returns null until it has run. The icon and close button are always null, and each
 * button's text color depends on its highlight flag.
 */
package com.didi.sdk.business.view.dialog.center_style

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 弹窗拦截提示弹窗
 *
 */
open class KfNoticeDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : AbsDialogFragment(dialogInfo) {
    /**
     * Each view field stays null until onCreateViewImpl runs, and stays null afterwards if the
     * layout has no view with that id.
     */
    protected var mTitle: KfTextView? = null
    protected var mContent: KfTextView? = null
    protected var mFirstButton: KfTextView? = null
    protected var mSecondButton: KfTextView? = null
    protected var mExtraInfoLayout: FrameLayout? = null
    protected var mButtonLayout: ViewGroup? = null

    override fun getTitleView(): KfTextView? {
        return mTitle
    }

    override fun getMsgView(): KfTextView? {
        return mContent
    }

    fun getExtraInfoLayout(): FrameLayout? {
        return mExtraInfoLayout
    }

    override fun getButtonLayout(): ViewGroup? {
        return mButtonLayout
    }

    /**
     * Only indexes 0 and 1 map to buttons; any other index, negative ones included, yields null.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        return when (index) {
            0 -> mFirstButton
            1 -> mSecondButton
            else -> null
        }
    }

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        // Highlighted buttons take the app's theme color; all other buttons use the color_666666
        // resource.
        if (buttonInfo.is_highlight) {
            button.setTextColor(AppInfoService.getInstance().themeColor)
        } else {
            button.setTextColor(resources.getColor(R.color.color_666666))
        }
    }

    override fun getIconView(): ImageView? {
        return null
    }

    override fun getWindowHeightLp(): Int {
        return 0
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getCloseBtn(): View? {
        return null
    }

    override fun getStyle(): Int {
        return R.style.KfDialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterNoticeDialogAnimStyle
    }

    override fun getWindowWidthLp(): Int {
        // The width comes from a dimension resource, converted to whole pixels for the current
        // display.
        return resources.getDimensionPixelSize(R.dimen._257_dp)
    }

    override fun getLayoutId(): Int {
        return R.layout.kf_intercept_notice_dialog_layout
    }

    override fun onCreateViewImpl(contentView: View) {
        mTitle = contentView.findViewById(R.id.title)
        // A scrolling movement method lets long content scroll inside the text view rather than
        // being cut off.
        mContent = contentView.findViewById<KfTextView>(R.id.content)?.apply {
            movementMethod = ScrollingMovementMethod.getInstance()
        }
        mExtraInfoLayout = contentView.findViewById(R.id.extra_content)

        mButtonLayout = contentView.findViewById(R.id.ll_buttons)

        mFirstButton = contentView.findViewById(R.id.first_button)
        mSecondButton = contentView.findViewById(R.id.second_button)

    }
}
