/*
 * Runs once an image load finishes. It waits 300 ms on the drawer's map view, then shows or hides
 * the given marker according to the fixed flag.
 */
package com.didi.sdk.foundation.map.hotmap

import com.didi.sdk.foundation.map.xmaprouter.data.MarkerData

class MarkerShowCallBack(
    private val drawer: DrawMarkerAndFence,
    private val isShow: Boolean,
    private val markerData: MarkerData
) : DrawMarkerAndFence.OnResourceReadyCallBack {

    override fun onSuccess() {
        // 延迟300ms后再显示或隐藏Marker
        DrawMarkerAndFence.getMapView(drawer).postDelayed({
            if (isShow) DrawMarkerAndFence.getMarkerController(drawer).showMarker(markerData)
            else DrawMarkerAndFence.getMarkerController(drawer).hideMarker(markerData)
        }, 300L)
    }
}
