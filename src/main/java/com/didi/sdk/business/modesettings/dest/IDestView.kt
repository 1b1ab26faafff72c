/*
 * Destination view contract driven by DestPresenter: show a listening point, which may be null, or
 * clear it.
 */
package com.didi.sdk.business.modesettings.dest

import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.modesettings.view.base.IModeView

interface IDestView : IModeView<DestPresenter> {
    /**
     * 更新当前听单点
     */
    fun updateDest(poi: MapServiceProvider.Poi?)

    /**
     * 清空听单点
     */
    fun clearDestination()


}
