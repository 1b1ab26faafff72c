package com.didi.sdk.business.broadorder.model

/** The mark picture shown on an order's row. */
class BroadOrderMarkInfo(val markImageUrl: String)
