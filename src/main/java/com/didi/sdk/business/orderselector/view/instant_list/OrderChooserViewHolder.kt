/*
 * Looks up the row's mark image once, at construction. Because the property is non-null,
 * construction fails if the row has no order_mark_image.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.tools.widgets.NetImageView

/** A row of the instant order list (`item_order_chooser`). */
class OrderChooserViewHolder(itemView: View) {
    val markImageView: NetImageView = itemView.findViewById(R.id.order_mark_image)
}
