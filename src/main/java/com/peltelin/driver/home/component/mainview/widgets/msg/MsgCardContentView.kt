/*
 * Shows a message card's body in one of two layouts, both inflated from a single resource. With no
 * subtext, the text goes into one multi-line view with highlighted HTML; otherwise the text and
 * subtext fill a separate container. refresh caches the last pair and picks the path, and each
 * path hides the other layout's views.
 */
package com.peltelin.driver.home.component.mainview.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

class MsgCardContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last strings given to refresh, kept only to skip repeated calls with equal values.
     */
    private var _text: String? = null
    private var _subText: String? = null
    /**
     * Read only on the single-text path of refresh. Changing it alone redraws nothing, so set it
     * before the refresh that should use it.
     */
    var textLineAutoAdjust = MAX_TWO_LINE

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_msg_card_content, this, true)
    }

    fun refresh(text: String?, subText: String?) {
        // TextUtils.equals counts two nulls as equal, so while the fields are still null, a first
        // refresh(null, null) returns here and the layout keeps its inflated state.
        if (TextUtils.equals(_text, text) && TextUtils.equals(_subText, subText)) {
            return
        }
        _text = text
        _subText = subText
        if (StringUtil.isEmpty(subText)) {
            refreshByText(text)
        } else {
            refreshByMultiText(text, subText ?: throw NullPointerException())
        }
    }

    /**
     * 只显示主文本的情况
     */
    private fun refreshByText(text: String?) {
        findViewById<LinearLayout>(R.id.multiTextContainer).visibility = View.GONE
        findViewById<KfTextView>(R.id.multiLineTextView).apply {
            // MAX_NO_LIMIT lifts the line limit; MAX_TWO_LINE puts the two lines back.
            if (textLineAutoAdjust == MAX_NO_LIMIT) {
                findViewById<KfTextView>(R.id.multiLineTextView).maxLines = Integer.MAX_VALUE
            } else {
                maxLines = 2
            }
            if (StringUtil.isEmpty(text)) {
                visibility = View.GONE
            } else {
                setText(StringUtil.htmlExt(text ?: "", HIGH_LIGHT_TEXT_COLOR))
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示主文本和副文本的情况
     */
    private fun refreshByMultiText(text: String?, subText: String) {
        findViewById<KfTextView>(R.id.multiLineTextView).visibility = View.GONE

        findViewById<KfTextView>(R.id.textView).apply {
            if (StringUtil.isEmpty(text)) {
                visibility = View.GONE
            } else {
                setText(StringUtil.htmlExt(text ?: "", HIGH_LIGHT_TEXT_COLOR))
                visibility = View.VISIBLE
            }
        }

        findViewById<KfTextView>(R.id.subTextView).apply {
            if (StringUtil.isEmpty(subText)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setText(subText)
            }
        }
        findViewById<LinearLayout>(R.id.multiTextContainer).visibility = View.VISIBLE
    }

    companion object {
        private const val HIGH_LIGHT_TEXT_COLOR = "#46648C"

        /**
         * These are the values for textLineAutoAdjust. Anything other than MAX_NO_LIMIT, including
         * unknown numbers, gives the two-line cap.
         */
        const val MAX_TWO_LINE = 0
        const val MAX_NO_LIMIT = 1
    }
}
