/*
 * A card view takes a nullable GoodsInfo to show and reports clicks to listeners.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.kf.universal.pay.sdk.method.model.GoodsInfo

interface ICardView {

    fun update(info: GoodsInfo?)

    fun addListener(listener: CardListener)

    interface CardListener {

        fun onClick(goodsId: String?, selected: Int)
    }
}
