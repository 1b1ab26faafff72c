/*
 * Supplies a list row that only shows the inflated empty-state layout, and bind does nothing, so
 * the row looks the same for any item data or position.
 */
package com.peltelin.driver.home.component.mainview.viewholder.emptytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeListAdapter

class HomeEmptyViewHolder(
        itemView: View,
) : HomeListAdapter.AbsViewHolder(itemView) {
    override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
    }

    companion object {
        fun build(
                layoutInflater: LayoutInflater,
                root: ViewGroup,
        ): HomeEmptyViewHolder {
            // Passing false lets root supply layout params without attaching the view here.
            return HomeEmptyViewHolder(layoutInflater.inflate(R.layout.layout_home_empty_view, root, false))
        }
    }
}
