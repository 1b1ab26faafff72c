/*
 * Binds each listen-mode choice to a plain TextView row. Selection shows through the view's
 * selected state, and each row's click goes to a ModeItemClickListener that holds this adapter and
 * the item.
 */
package com.didi.sdk.business.modesettings.dest

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.modesettings.model.RealItems

/** The listen-mode choices, one row each (selected when chosen); a tap selects the row's item. */
class IsDirectAdapter(val items: List<RealItems>) : RecyclerView.Adapter<IsDirectAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * Kotlin's as throws ClassCastException for any other kind of RealItems, so the list may
         * hold only IsDirect items.
         */
        val item = items[position] as RealItems.IsDirect
        holder.text.text = item.title
        /**
         * Only 1 selects the row; any other value clears it, which also resets the state a
         * recycled row carried over.
         */
        holder.text.isSelected = item.selected == 1
        holder.text.setOnClickListener(ModeItemClickListener(this, item))
    }

    override fun getItemCount() = items.size
}
