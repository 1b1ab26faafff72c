/*
 * Binds message rows of the home list: bind accepts only the four listed item types, casts the
 * item's data to HomeMsg and passes it to the subclass's refresh. Other types are ignored in
 * release builds and throw in debug builds. Subclasses reuse refreshTagView to draw a label, and
 * the two click helpers, which route the message and then send a "home" statistics event carrying
 * its statistics content.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.View
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.msg.MsgRouter
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.util.StatisticsUtil

abstract class AbsHomeMsgViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView) {

    /**
     * Final, so every subclass keeps this type check and only implements refresh.
     */
    final override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
        val type = itemData.type
        // only message item types are handled here
        if (type == 3
                || type == HomeListAdapter.TYPE_PIC_MSG
                || type == HomeListAdapter.TYPE_SERVE_NOTICE_MSG
                || type == 6
        ) {
            refresh(itemData.data as HomeMsg)
        } else {
            // In a release build a mismatched type leaves the row unbound, still showing whatever
            // it last displayed.
            if (AppInfoService.getInstance().isDebug) {
                throw IllegalStateException("The type(${itemData.type})" +
                        " mismatch, expect type is 3 or 6 or 5")
            }
        }
    }

    /**
     * Returns the tag it just applied, or null when the tag equals the one already shown, so
     * callers can tell whether the label changed.
     */
    protected open fun refreshTagView(tagInfo: HomeMsg.TagBean?, tagView: KfTextView): HomeMsg.TagBean? {
        val dataUpdated = tagInfo != tagView.tag

        // an unchanged tag leaves the label as it is
        if (!dataUpdated) {
            return null
        }

        // The view's tag slot holds the last tag shown.
        tagView.tag = tagInfo

        // A null tag, or one whose text is empty, hides the label rather than showing a blank one.
        if (!StringUtil.isEmpty(tagInfo?.mText)) {
            tagView.visibility = View.VISIBLE
            tagView.text = tagInfo?.mText
        } else {
            tagView.visibility = View.GONE
        }

        return tagInfo
    }

    /**
     * Routing runs before tracking; this helper and performCardClick differ only in the source
     * value given to MsgRouter.route.
     */
    protected open fun performButtonClick(msg: HomeMsg) {
        MsgRouter.route(itemView.context, msg, MsgRouter.FROM_BUTTON)
        StatisticsUtil.track("home", msg.mStatisticsContent)

    }

    protected open fun performCardClick(msg: HomeMsg) {
        MsgRouter.route(itemView.context, msg, 3)
        StatisticsUtil.track(
                "home",
                msg.mStatisticsContent)
    }

    abstract fun refresh(msg: HomeMsg)
}
