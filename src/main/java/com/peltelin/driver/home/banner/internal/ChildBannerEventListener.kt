package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * 子 Banner 事件监听器。
 */
internal interface ChildBannerEventListener {

    /** 关闭所有弹窗 */
    fun closeAll()

    /** 关闭当前弹窗 */
    fun onClose(data: PopupBannerItem.Data)
}
