/*
 * Binds a HomeMsg into a message card: refresh skips a message equal to the one already bound,
 * then fills the title, content, time, tips and action button. After that, adjustSpacing adjusts
 * those views, so it must run after the button and time have been set. Clicks on the whole card or
 * on its button go through onClick to the base class's click handlers, with the bound message
 * passed along. The companion's build inflates the card layout without attaching it to the parent.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.foundation.tools.ResourcesHelper
import com.didi.sdk.tools.utils.DateUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ViewUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.widgets.msg.MsgCardContentView
import com.peltelin.driver.home.component.mainview.widgets.msg.MsgCardTitleView
import com.peltelin.driver.msg.db.HomeMsg

open class HomeNormalMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView), View.OnClickListener {
    companion object {
        @JvmStatic
        protected val LAYOUT_ID: Int = R.layout.layout_home_normal_msg_cardview

        /**
         * These max-ems values go to the title in adjustSpacing: 10 when the button shows, and 28,
         * 28, 16 when it does not.
         */
        private const val TITLE_MAX_EMS_10 = 10
        private const val TITLE_MAX_EMS_16 = 16
        private const val TITLE_MAX_EMS_28 = 28

        fun build(layoutInflater: LayoutInflater, parent: ViewGroup?): HomeNormalMsgViewHolder {
            val inflated: View = layoutInflater.inflate(LAYOUT_ID, parent, false)
            return HomeNormalMsgViewHolder(inflated)
        }
    }

    /**
     * Holds the last bound message. refresh compares it with ==, so an equal message skips
     * rebinding entirely, and onClick reads it.
     */
    private var currentMsg: HomeMsg? = null
    private val labelView: KfTextView = itemView.findViewById(R.id.msg_card_label_view)
    private val titleView: MsgCardTitleView = itemView.findViewById(R.id.msg_card_title_view)
    private val contentView: MsgCardContentView = itemView.findViewById(R.id.msg_card_content_view)
    private val tipsView: KfTextView = itemView.findViewById(R.id.msg_card_tips_view)
    private val timeView: KfTextView = itemView.findViewById(R.id.tv_time)

    private val btn: KfTextView = itemView.findViewById<KfTextView>(R.id.tv_btn).apply {
        setOnClickListener(this@HomeNormalMsgViewHolder)
    }

    init {
        itemView.setOnClickListener(this)
    }

    override fun refresh(msg: HomeMsg) {
        if (this.currentMsg == msg) {
            return
        }
        currentMsg = msg

        titleView.refresh(msg.mTitle, msg.mSubTitle)
        // Only these two sources let the content run to unlimited lines; every other source is
        // capped at two lines.
        if (msg.mSource == "kfdriver_location_permission_home_msg" || msg.mSource == "hh_home_float_permission_home_msg") {
            contentView.textLineAutoAdjust = MsgCardContentView.MAX_NO_LIMIT
        } else {
            contentView.textLineAutoAdjust = MsgCardContentView.MAX_TWO_LINE
        }
        contentView.refresh(msg.mText, msg.mSubText)
        refreshTime(msg.mPushTimeInSeconds)
        refreshTips(msg)
        refreshButton(msg.mActionButton)

        adjustSpacing()
    }

    private fun refreshTips(msg: HomeMsg) {
        // A parse failure, a non-object root, or a missing or non-string third_text value throws
        // here, and runCatching turns each of these into null, which hides the tips view.
        val tips: String? = runCatching {
            val json = JsonParser().parse(msg.mExtendValue)
            json.asJsonObject["third_text"].asString
        }.getOrNull()

        tips?.takeUnless { TextUtil.isEmpty(it) }?.let {
            tipsView.text = it
            tipsView.visibility = View.VISIBLE
            // The early return means the GONE below runs only for null or empty tips.
            return
        }

        tipsView.visibility = View.GONE
    }

    private fun refreshTime(timeInSeconds: Long): KfTextView {
        // Only positive times are shown, and seconds become milliseconds before formatting, e.g.
        // 90 becomes 90000.
        timeInSeconds
            .takeIf { it > 0L }
            ?.run { DateUtil.format(this * 1000, "MM月dd日 HH:mm") }?.let {
                timeView.text = it
                timeView.visibility = View.VISIBLE
                return timeView
            }
        timeView.visibility = View.GONE

        return timeView
    }

    private fun refreshButton(btnInfo: HomeMsg.ActionButtonBean?): KfTextView {
        // The button shows only when the bean and its text are both non-null and the text is
        // non-empty; otherwise it is hidden.
        btnInfo
            ?.mText
            ?.takeUnless { TextUtil.isEmpty(it) }?.let {
                btn.text = it
                btn.visibility = View.VISIBLE
                return btn
            }

        btn.visibility = View.GONE

        return btn
    }

    private fun adjustSpacing() {
        // A visible button takes the time's place and narrows the title.
        if (btn.visibility == View.VISIBLE) {
            if (timeView.visibility == View.VISIBLE) {
                timeView.visibility = View.GONE
            }
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            titleView.setMaxEms(TITLE_MAX_EMS_28, TITLE_MAX_EMS_28, TITLE_MAX_EMS_16)
        }

        // The title moves further left-indented (20 dp) when the label is gone, and sits at 15 dp
        // when the label occupies that space.
        if (labelView.visibility == View.GONE) {
            ViewUtils.setMarginLeft(titleView, ResourcesHelper.getDimensionPixelSize(R.dimen._20_dp))
        } else {
            ViewUtils.setMarginLeft(titleView, ResourcesHelper.getDimensionPixelSize(R.dimen._15_dp))
        }
    }

    /**
     * Views are matched by id and when takes the first matching branch, so a view that shares the
     * card's id is handled as a card click.
     */
    override fun onClick(v: View) = when (v.id) {
        // A click is expected only after refresh has set currentMsg; before that, !! throws.
        itemView.id -> performCardClick(currentMsg!!)
        btn.id -> performButtonClick(currentMsg!!)
        else -> Unit
    }
}
