/*
 * Binds one advantage item to a row. onCreateView looks up the icon and title views once, and
 * bindTo fills them from each item.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.view.View
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.adapterview.BaseViewHolder

class ViewHolder(val itemView: View) :
        BaseViewHolder<OrderSelectorDisableInfo.AdvantageInfo.Item?>(itemView) {

    private var iconView: NetImageView? = null
    private var titleView: KfTextView? = null

    override fun onCreateView(itemView: View?) {
        iconView = itemView?.findViewById(R.id.icon)
        titleView = itemView?.findViewById(R.id.title)
    }

    override fun bindTo(itemInfo: OrderSelectorDisableInfo.AdvantageInfo.Item?) {
        // A null item returns early and leaves the row's previous content in place.
        val item = itemInfo ?: return
        // Views that the layout lacks stay null, so each one is set only when it was found.
        titleView?.text = item.title
        iconView?.let {
            it.setImage(item.iconUrl, R.drawable.ic_bg_default_round)
        }
    }
}
