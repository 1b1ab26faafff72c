/*
 * Binds AbsNormalDiPushListener to the OspreyOrderStriveFailReq payload. The type hooks are all
 * final, so a subclass cannot change which message it matches.
 */
package com.didi.sdk.foundation.push.didi.listener.order

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 作用: 抢单失败
 */
abstract class OrderStriveFailDiPushListener() : AbsNormalDiPushListener<OspreyOrderStriveFailReq>() {

    /**
     * This outer type is identical across the order listeners.
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    /**
     * The payload type is the value that separates a strive failure from a strive success.
     */
    final override fun getPayloadTypeEnum(): PushMessageType =
        PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq

    /**
     * This class agrees with the type argument OspreyOrderStriveFailReq.
     */
    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStriveFailReq> =
        OspreyOrderStriveFailReq::class.java

}
