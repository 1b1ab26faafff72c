/*
 * Gson model of the pop-up info answer. Only the hot-map part is modelled, and it is null when the
 * answer leaves it out.
 */
package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer of `dHome/popInfo`: what the home page may pop up, such as the hot map. */
class HomePopInfo : BaseNetResponse() {
    @SerializedName("hot_map_info")
    var hotMapInfo: HotMapInfo? = null

    /**
     * Also carried by HomePageInfo to the home screen.
     */
    class HotMapInfo {
        /** 1: the hot map is shown. */
        @SerializedName("type")
        var type: Int = 0
        @SerializedName("url")
        var url: String? = null
    }
}
