/*
 * Gson model of the reward list's head: a title plus an optional link text and target, all
 * nullable.
 */
package com.peltelin.driver.home.model

import com.google.gson.annotations.SerializedName

/** The reward list of the home page. */
class HomeRewardInfo {
    class Data {
        @SerializedName("head")
        var head: Head? = null

        /**
         * A data class, so two heads with equal fields compare equal.
         */
        data class Head(
            @SerializedName("title") val title: String? = null,
            @SerializedName("jump_text") val jumpText: String? = null,
            @SerializedName("jump_url") val jumpUrl: String? = null,
        )
    }
}
