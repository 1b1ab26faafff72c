/*
 * Shows the header row of the reward list, with a title and an "all" label that may carry a
 * trailing arrow, and opens the Head's jumpUrl when that label is clicked. bind checks the item
 * type before handing the Head to refresh. refresh stores the Head in _data, and onClick later
 * reads its jumpUrl from there. The arrow and the click both depend on jumpUrl being non-empty.
 */
package com.peltelin.driver.home.component.mainview.viewholder.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.RouterService
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.util.TraceUtil
import com.peltelin.driver.util.UrlBuilder

class HomeRewardListHeaderViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView), View.OnClickListener {
    private val mTitleTv = itemView.findViewById<KfTextView>(com.didi.pay.R.id.tv_title)
    private val mAllTv = itemView.findViewById<KfTextView>(R.id.tv_all)

    /**
     * Stays null until the first matching bind. refresh compares against it to skip repeat
     * updates.
     */
    private var _data: HomeRewardInfo.Data.Head? = null

    override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
        if (itemData.type == HomeListAdapter.TYPE_REWARD_HEADER) {
            refresh(itemData.data as HomeRewardInfo.Data.Head)
            return
        }
        // In debug builds a wrong item type throws at once. Otherwise the message is only toasted,
        // and the row keeps whatever it showed before.
        val message = "The type(${itemData.type}) mismatch, expect type is 7"
        if (AppInfoService.getInstance().isDebug()) {
            throw IllegalStateException(message)
        }
        ToastService.getInstance().showToast(message)
    }

    private fun refresh(data: HomeRewardInfo.Data.Head) {
        // This compares with equals, so binding an equal Head again leaves the views as they are.
        if (data == _data) {
            return
        }
        _data = data
        mTitleTv.text = data.title
        // A null jumpText clears the label instead of leaving text from an earlier Head on this
        // reused holder.
        mAllTv.text = data.jumpText ?: ""
        val jumpUrl = data.jumpUrl
        // The arrow is only shown when there is a link to follow.
        if (jumpUrl == null || StringUtil.isEmpty(jumpUrl)) {
            mAllTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mAllTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_reward_more, 0);
        }
    }

    /**
     * Uses the last bound Head. Before any bind, or when the jumpUrl is empty, a click does nothing
     * and nothing is traced.
     */
    override fun onClick(v: View) {
        val jumpUrl = _data?.jumpUrl
        if (jumpUrl != null && !StringUtil.isEmpty(jumpUrl)) {
            val urlBuilder = UrlBuilder(jumpUrl)
            // Tags the opened link with fr=1. The trace is recorded only after the router call.
            urlBuilder.addParam("fr", "1")
            RouterService.getInstance().openUrl(itemView.context, urlBuilder.build())
            TraceUtil.traceRewardListAllClick()
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.layout_home_reward_list_header

        fun build(
            layoutInflater: LayoutInflater,
            root: ViewGroup?,
        ): HomeRewardListHeaderViewHolder {
            return HomeRewardListHeaderViewHolder(layoutInflater.inflate(LAYOUT_ID, root, false))
        }
    }

    init {
        // Only the "all" label gets this listener, not the title or the row.
        mAllTv.setOnClickListener(this)
    }
}
