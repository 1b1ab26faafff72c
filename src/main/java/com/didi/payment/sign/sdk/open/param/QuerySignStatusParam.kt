package com.didi.payment.sign.sdk.open.param

/** The agreement a sign status query asks about. */
class QuerySignStatusParam(val channelId: Int)
