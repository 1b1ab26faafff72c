/*
 * Turns each realtime order fee push into a FeeInfo (order id, timestamp, total fee) and passes it
 * to FeeDispatcher. Along the way it saves the push's plutus data in OrderCache. Pushes without an
 * order id are dropped. Any exception while reading the push is logged, and nothing is dispatched
 * for it.
 */
package com.peltelin.driver.order_serving.charge

import com.didi.sdk.business.api.LogService
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.OrderFeeDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.util.StringUtils
import com.squareup.wire.Wire

/**
 * 接收订单实时计费推送
 */
@ServiceProvider(DiPushListener::class)
class ChargeMsgDiPushListener : OrderFeeDiPushListener() {

    override fun onReceived(wire: Wire, msg: OrderRealtimeFeeReqV2) {
        val feeInfo = FeeInfo()
        try {
            feeInfo.oid = Wire.get<String>(msg.oid, "")
            // Returning here skips both the cache write and the dispatch.
            if (StringUtils.isEmpty(feeInfo.oid)) {
                return
            }
            feeInfo.timestamp = Wire.get(msg.timestamp, OrderRealtimeFeeReqV2.DEFAULT_TIMESTAMP)

            // The plutus data is cached before the fee is parsed, so it is kept even when parsing
            // fails below.
            val plutusData = Wire.get<String>(msg.plutus_data, "")
            // 缓存库加测，设置最新的测算信息
            OrderCache.getInstance().savePlutusData(feeInfo.oid, plutusData)

            var totalFee = Wire.get<String>(msg.total_fee, "")
            // An empty total becomes "0", so parseDouble yields 0.0 instead of throwing.
            if (StringUtils.isEmpty(totalFee)) {
                totalFee = "0"
            }
            feeInfo.totalFee = totalFee
            LogService.getInstance().info("ChargeMsgDiPushListener ->  getFee >>tottal= ${feeInfo.totalFee} , OrderID=  ${feeInfo.oid}")
            // A non-numeric total such as "abc" throws NumberFormatException, which is caught
            // below, so FeeDispatcher is never called for this push.
            feeInfo.fee = java.lang.Double.parseDouble(totalFee)
            FeeDispatcher.dispatch(feeInfo)
        } catch (e: Exception) {
            LogService.getInstance().error("ChargeMsgDiPushListener -> failed to parse realtime fee. ", e)
        }
    }
}
