/*
 * Gson model of a home message card. HomeMsgStore stores it whole as JSON, and specific message
 * kinds subclass it. Equality compares every field plus the exact class, so a subclass instance
 * never equals a base HomeMsg with the same fields. The hash uses a subset of those fields, which
 * keeps equal messages hashing alike.
 */
package com.peltelin.driver.msg.db

import com.google.gson.annotations.SerializedName

/**
 * A message card on the home list. [mType] is its list item type: 3 and 6 normal, 5 a serve
 * notice, 20 a picture card.
 */
open class HomeMsg {
    /**
     * A message whose JSON has no type becomes a normal card.
     */
    @SerializedName("type")
    var mType: Int = 3
    @SerializedName("title")
    var mTitle: String? = null
    @SerializedName("sub_title")
    var mSubTitle: String? = null
    @SerializedName("source")
    var mSource: String? = null
    @SerializedName("text")
    var mText: String? = null
    @SerializedName("sub_text")
    var mSubText: String? = null
    @SerializedName("extend_value")
    var mExtendValue: String? = null
    @SerializedName("left_pic_url")
    var mLeftPicUrl: String? = null
    @SerializedName("statistics_content")
    var mStatisticsContent: String? = null
    @SerializedName("jump_url")
    var mJumpUrl: String? = null
    /**
     * Seconds, not milliseconds. HomeMsgStore sorts on it, newest first.
     */
    @SerializedName("push_time")
    var mPushTimeInSeconds: Long = 0
    @SerializedName("action_button")
    var mActionButton: ActionButtonBean? = null
    @SerializedName("tag")
    var mTag: TagBean? = null
    @SerializedName("uid")
    var mUid: String? = null

    /**
     * The two lists compare element by element. ActionButtonBean and TagBean are data classes, so
     * they compare by content.
     */
    override fun equals(other: Any?): Boolean = other is HomeMsg && other.javaClass == javaClass &&
        listOf(mType, mTitle, mSubTitle, mSource, mText, mSubText, mExtendValue, mLeftPicUrl, mStatisticsContent,
            mJumpUrl, mPushTimeInSeconds, mActionButton, mTag, mUid) ==
        listOf(other.mType, other.mTitle, other.mSubTitle, other.mSource, other.mText, other.mSubText,
            other.mExtendValue, other.mLeftPicUrl, other.mStatisticsContent, other.mJumpUrl,
            other.mPushTimeInSeconds, other.mActionButton, other.mTag, other.mUid)

    /**
     * Equal messages agree on these five fields, so they hash alike. Messages that differ only in
     * other fields merely collide.
     */
    override fun hashCode(): Int = listOf(mType, mTitle, mText, mPushTimeInSeconds, mUid).hashCode()

    data class ActionButtonBean(
        @SerializedName("text") var mText: String? = null,
        @SerializedName("url") var mUrl: String? = null,
    )

    data class TagBean(@SerializedName("text") var mText: String? = null)
}
