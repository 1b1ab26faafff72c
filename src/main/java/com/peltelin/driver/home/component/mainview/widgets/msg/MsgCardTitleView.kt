/*
 * Shows a message card's title, either alone in a multi-line view or, when a subtitle is present,
 * as a title and subtitle inside a separate container. refresh caches the last pair to skip
 * unchanged input and picks the path, and each path hides the other layout's views. setMaxEms caps
 * the widths of all three text views, independently of refresh.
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

class MsgCardTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last pair passed to refresh. Both start null, so refresh(null, null) before any other call
     * changes nothing.
     */
    private var title: String? = null
    private var subTitle: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_msg_card_title, this, true)
    }

    fun refresh(title: String?, subTitle: String?) {
        if (TextUtils.equals(this.title, title) && TextUtils.equals(this.subTitle, subTitle)) {
            return
        }
        this.title = title
        this.subTitle = subTitle
        // An empty subtitle selects the single-title layout even when the title is empty too, and
        // then every title view ends up hidden.
        if (StringUtil.isEmpty(subTitle)) {
            refreshByTitle(title)
        } else {
            refreshByMultiTitle(title, subTitle ?: throw NullPointerException())
        }
    }

    /**
     * 只显示标题的情况
     */
    private fun refreshByTitle(title: String?) {
        findViewById<LinearLayout>(R.id.multiTitleContainer)!!.visibility = View.GONE
        findViewById<KfTextView>(R.id.multiLineTitleView).apply {
            if (StringUtil.isEmpty(title)) {
                visibility = View.GONE
            } else {
                setText(title ?: "")
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示标题和副标题的情况
     */
    private fun refreshByMultiTitle(title: String?, subTitle: String) {
        findViewById<KfTextView>(R.id.multiLineTitleView)!!.visibility = View.GONE
        findViewById<KfTextView>(R.id.titleView).apply {
            if (StringUtil.isEmpty(title)) {
                visibility = View.GONE
            } else {
                setText(title ?: "")
                visibility = View.VISIBLE
            }
        }

        findViewById<KfTextView>(R.id.subTitleView).apply {
            if (StringUtil.isEmpty(subTitle)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setText(subTitle)
            }
        }
        findViewById<LinearLayout>(R.id.multiTitleContainer)!!.visibility = View.VISIBLE
    }


    /**
     * 设置所有view的最大宽度, 如果有多个宽度，则设置顺序0 - 2 ->主标题，主标题，副标题
     */
    fun setMaxEms(vararg maxEms: Int) {
        // Needs at least one value, since maxEms[0] is always read. For example, setMaxEms(8, 10)
        // gives the multi-line title 8, the title 10 and the subtitle 8, because a missing index
        // falls back to the first value.
        findViewById<KfTextView>(R.id.multiLineTitleView)?.apply {
            setMaxEms(maxEms[0])
        }
        findViewById<KfTextView>(R.id.titleView)?.apply {
            setMaxEms(if (maxEms.size > 1) maxEms[1] else maxEms[0])
        }
        findViewById<KfTextView>(R.id.subTitleView)?.apply {
            setMaxEms(if (maxEms.size > 2) maxEms[2] else maxEms[0])
        }
    }
}
