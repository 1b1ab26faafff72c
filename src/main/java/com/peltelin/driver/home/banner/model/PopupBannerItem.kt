/*
 * Gson model of the home page's popup banners: a nullable list of entries, each with an id, a page
 * URL and a height ratio.
 */
package com.peltelin.driver.home.banner.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The popup banners of the home page (`popup_banner` in the `dHome/index` answer). */
class PopupBannerItem {
    @SerializedName("banners")
    var banners: List<Data>? = null

    /** One banner: an H5 page at [url], as high as [heightRatio] times its width. */
    class Data : Serializable {
        @SerializedName("id")
        var id: String = ""
        @SerializedName("url")
        var url: String? = null
        /**
         * Stays 1, a square banner, when the answer leaves the field out, because Gson keeps the
         * value set by the no-argument constructor.
         */
        @SerializedName("height_ratio")
        var heightRatio: Float = 1f
    }
}
