/*
 * Single-choice selection among the adapter's IsDirect items.
 */
package com.didi.sdk.business.modesettings.dest

import android.view.View
import com.didi.sdk.business.modesettings.ModeTrack
import com.didi.sdk.business.modesettings.model.RealItems

class ModeItemClickListener(private val adapter: IsDirectAdapter,
                            private val item: RealItems.IsDirect) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicking an item that is already selected does nothing, so it cannot be deselected this
        // way.
        if (item.selected == 0) {
            ModeTrack.trackSelect(item.title)
            // Clearing every item before marking this one keeps one item selected; for example
            // [1,0,0] becomes [0,0,1] when the third item is clicked.
            adapter.items.forEach {
                (it as RealItems.IsDirect).selected = 0
            }
            item.selected = 1
            adapter.notifyDataSetChanged()

        }
    }
}
