/*
 * Defines a message view holder that adds no behavior beyond HomeNormalMsgViewHolder. Its build
 * factory inflates LAYOUT_ID against root without attaching it, so the RecyclerView adds the view
 * itself.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.msg.db.HomeMsg

class HomeServeNoticeMsgViewHolder : HomeNormalMsgViewHolder {
    constructor(itemView: View) : super(itemView)

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeServeNoticeMsgViewHolder {
            val view = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeServeNoticeMsgViewHolder(view)
        }
    }

    override fun performCardClick(msg: HomeMsg) {
        super.performCardClick(msg)
    }

}
