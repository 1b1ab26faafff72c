/*
 * Adapts child banner events to one callback: closeAll() passes true, and onClose() passes false
 * and ignores its data.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

internal class PopupBannerPagerListener(
    private val callback: (closeAll: Boolean) -> Unit
) : ChildBannerEventListener {

    override fun closeAll() {
        callback(true)
    }

    override fun onClose(data: PopupBannerItem.Data) {
        callback(false)
    }
}
