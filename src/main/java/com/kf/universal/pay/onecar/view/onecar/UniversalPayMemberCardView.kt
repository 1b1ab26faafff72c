/*
 * A member-card view whose tap is bound to a goods item by setGoodsInfo.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/** The pay page's member card: a tap opens the card's goods page. */
class UniversalPayMemberCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setGoodsInfo(goodsInfo: GoodsInfo) {
        // Each call replaces the listener, so the last goods set wins; the view has no click
        // handling until this is called.
        setOnClickListener(UniversalPayMemberCardClickListener(this, goodsInfo))
    }
}
