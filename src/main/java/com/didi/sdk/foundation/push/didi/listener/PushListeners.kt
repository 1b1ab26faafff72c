/*
 * Bases that fix a topic and payload type so a subclass only writes the handler: three for JSON
 * pushes on TOPIC_HH_DMC with DMC types 1 to 3, one for the protobuf fee push on the app push
 * topic. A subclass is reached only if ServiceLoader finds it as a DiPushListener provider.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/** Marketing messages of the message center. */
abstract class HhMarketingMsgDiPushListener : AbsDmcDiPushListener(DiPushCenter.TOPIC_HH_DMC, DiPushCenter.DMC_TYPE_MARKETING)

/** Payment results of the message center. */
abstract class HhPayDiPushListener : AbsDmcDiPushListener(DiPushCenter.TOPIC_HH_DMC, DiPushCenter.DMC_TYPE_PAY)

/** Registration results of the message center. */
abstract class HhRegisterResultDiPushListener : AbsDmcDiPushListener(DiPushCenter.TOPIC_HH_DMC, DiPushCenter.DMC_TYPE_REGISTER_RESULT)

/** The running fee of an order in service. */
abstract class OrderFeeDiPushListener : AbsNormalDiPushListener<OrderRealtimeFeeReqV2>() {
    /**
     * These overrides are final so subclasses can't change routing: the app push topic and payload
     * type 6.
     */
    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2

    final override fun getPayloadMsgTypeClazz() = OrderRealtimeFeeReqV2::class.java
}
