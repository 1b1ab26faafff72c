/*
 * Shows one message card with a label, title, formatted text and picture, inflated by build from
 * its own layout. refresh stores the last HomeMsg and skips redrawing when an equal message
 * arrives again. A click anywhere on the card routes that stored message through performCardClick,
 * so refresh must have run before the card is clicked.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.msg.db.HomeMsg

class HomePicMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView), View.OnClickListener {

    companion object {
        private val LAYOUT_ID = R.layout.layout_home_pic_msg_cardview

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomePicMsgViewHolder {
            // attachToRoot is false, so the view is returned unattached for the list to add
            // itself.
            val v = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomePicMsgViewHolder(v)
        }
    }

    private var _msg: HomeMsg? = null

    private val _labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)
    private val _titleView = itemView.findViewById<KfTextView>(R.id.tv_titlebar_title)
    private val _contentView = itemView.findViewById<KfTextView>(com.peltelin.changkuan.driver.R.id.multiLineTextView)
    private val _picView = itemView.findViewById<NetImageView>(R.id.iv_card_with_pic)

    init {
        // The holder listens on its root view, and onClick matches clicks by the root's id.
        itemView.setOnClickListener(this)
    }

    override fun refresh(msg: HomeMsg) {
        // A repeated message stops here and leaves every view as it is.
        if (this._msg == msg) {
            return
        }

        _msg = msg

        // The returned tag is not needed here.
        refreshTagView(msg.mTag, _labelView)

        // Null title or text becomes an empty string, so a reused card never keeps the previous
        // message's text.
        _titleView.text = msg.mTitle ?: ""
        _contentView.text = StringUtil.format(msg.mText ?: "", AppInfoService.getInstance().language)

        _picView.setImageRealUrl(msg.mLeftPicUrl)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Expects refresh to have stored _msg before any click reaches the card.
            itemView.id -> performCardClick(_msg!!)
        }
    }
}
