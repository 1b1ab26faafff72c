/*
 * Storing itself as the view's tag in init lets code that holds only a row view reach its holder,
 * as soon as the holder exists. onCreateView takes a nullable view.
 */
package com.didi.sdk.tools.widgets.adapterview

import android.view.View

/**
 * Holds a row view of a list and binds an item of type [T] to it. The holder is kept as the
 * view's tag; the list calls [onCreateView] once, then [bindTo] for each item it shows.
 */
abstract class BaseViewHolder<T>(itemView: View) {
    init {
        itemView.tag = this
    }

    abstract fun onCreateView(itemView: View?)

    abstract fun bindTo(itemInfo: T)
}
