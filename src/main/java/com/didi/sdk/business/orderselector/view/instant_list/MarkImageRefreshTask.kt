/*
 * Runnable that, when run, loads the mark info's image URL into the holder's mark image view.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.broadorder.model.BroadOrderMarkInfo

internal class MarkImageRefreshTask(
    private val markInfo: BroadOrderMarkInfo,
    private val holder: OrderChooserViewHolder
) : Runnable {

    override fun run() {
        holder.markImageView.setImageUrl(markInfo.markImageUrl)
    }
}
