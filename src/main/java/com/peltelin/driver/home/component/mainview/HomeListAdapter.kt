/*
 * Adapter for the home list. updateList swaps in a whole new list, getItemViewType reports each
 * item's type, and onCreateViewHolder maps that type to a view holder. Each holder then binds its
 * own ItemData and reads the untyped payload itself.
 */
package com.peltelin.driver.home.component.mainview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.home.component.mainview.viewholder.emptytips.HomeEmptyViewHolder
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomeNormalMsgViewHolder
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomePicMsgViewHolder
import com.peltelin.driver.home.component.mainview.viewholder.msg.HomeServeNoticeMsgViewHolder
import com.peltelin.driver.home.component.mainview.viewholder.reward.HomeRewardListHeaderViewHolder

/** The home list: each item's type picks its view holder. */
class HomeListAdapter : RecyclerView.Adapter<HomeListAdapter.AbsViewHolder>() {
    private var items: List<ItemData> = emptyList()

    fun updateList(list: List<ItemData>) {
        items = list
        // Redraws every row, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types without a branch, such as the message types 3 and 6, fall to the normal message
        // card.
        return when (viewType) {
            TYPE_REWARD_HEADER -> HomeRewardListHeaderViewHolder.build(inflater, parent)
            TYPE_PIC_MSG -> HomePicMsgViewHolder.build(inflater, parent)
            TYPE_SERVE_NOTICE_MSG -> HomeServeNoticeMsgViewHolder.build(inflater, parent)
            TYPE_EMPTY -> HomeEmptyViewHolder.build(inflater, parent)
            else -> HomeNormalMsgViewHolder.build(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int) = holder.bind(items[position], position)

    /**
     * type picks the view holder; data is whatever that holder reads, and it may be null.
     */
    class ItemData(val type: Int, val data: Any?)

    abstract class AbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: ItemData, position: Int)
    }

    companion object {
        /**
         * These match HomeMsg's serve-notice and picture types (5 and 20), so a message's type can
         * serve as its item type.
         */
        const val TYPE_SERVE_NOTICE_MSG = 5
        const val TYPE_REWARD_HEADER = 7
        const val TYPE_PIC_MSG = 20
        const val TYPE_EMPTY = 0
    }
}
