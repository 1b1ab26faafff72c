/*
 * Gson model of the home page answer. It nests the reward head, the message cards, the header
 * entries and the popup banners under data, and every part is nullable.
 */
package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.msg.db.HomeMsg

/** The answer of `dHome/index`: the home page of the driver in the city. */
class HomeLocNetResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        /**
         * Only the reward list's head is modelled.
         */
        @SerializedName("reward")
        var reward: HomeRewardInfo.Data? = null
        @SerializedName("msgs")
        var msgs: List<HomeMsg>? = null
        @SerializedName("jin_gang")
        var jinGang: JinGang? = null
        @SerializedName("popup_banner")
        var popupBanner: PopupBannerItem? = null
    }

    /** The header's entries, and the dynamic-card template that renders them, if any. */
    class JinGang {
        @SerializedName("template")
        var template: String? = null
        @SerializedName("items")
        var items: MutableList<JinGangItem>? = null
    }

    /**
     * One header entry: its label and the page the router opens on a tap.
     */
    class JinGangItem {
        @SerializedName("title")
        var title: String? = null
        @SerializedName("url")
        var url: String? = null
    }
}
