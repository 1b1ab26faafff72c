package com.kf.universal.pay.sdk.method.model

/** A good offered on the pay page (member card, discount package): its page. */
class GoodsInfo(var goodsUrl: String? = null)
