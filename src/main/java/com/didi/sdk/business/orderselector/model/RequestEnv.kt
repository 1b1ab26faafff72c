package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.orderselector.constants.OrderTabType

/** Where a selector request is made from: the tab it is sent for. */
class RequestEnv(val tab: OrderTabType = OrderTabType.HH_SELECTOR)
