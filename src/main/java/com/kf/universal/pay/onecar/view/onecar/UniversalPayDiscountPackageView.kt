/*
 * A discount-package card whose tap behaviour is bound to a goods item by setGoodsInfo. The page
 * fills trackParams, and getTrackInfo gives each event its own copy of them.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kf.universal.pay.sdk.method.model.GoodsInfo

/** The pay page's discount package: a tap opens the package's goods page and is tracked. */
class UniversalPayDiscountPackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The params the view's events carry (e.g. scene), set by the page showing it. */
    val trackParams = HashMap<String, Any?>()

    fun setGoodsInfo(goodsInfo: GoodsInfo) {
        // Each call replaces the click listener, so the goods passed last are the ones a tap uses;
        // before any call the view has no listener.
        setOnClickListener(UniversalPayDiscountPackageClickListener(this, goodsInfo))
    }

    /**
     * getTrackInfo copies the map, so keys that one event adds never stay in trackParams for the
     * next; its goodsInfo argument is not read.
     */
    companion object {
        /** A fresh copy of the view's track params for one event about goodsInfo. */
        @Suppress("UNUSED_PARAMETER")
        fun getTrackInfo(view: UniversalPayDiscountPackageView, goodsInfo: GoodsInfo): HashMap<String, Any?> =
            HashMap(view.trackParams)
    }
}
