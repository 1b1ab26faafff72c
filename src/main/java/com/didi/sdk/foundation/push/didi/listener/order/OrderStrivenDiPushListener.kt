/*
 * Binds AbsNormalDiPushListener to the OspreyOrderStrivedReq payload. The three type hooks are
 * final and cannot be overridden by a subclass.
 */
package com.didi.sdk.foundation.push.didi.listener.order

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * 作用: 抢单通知
 */
abstract class OrderStrivenDiPushListener : AbsNormalDiPushListener<OspreyOrderStrivedReq>() {

    /**
     * This outer type is the same as in the sibling order listeners.
     */
    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    /**
     * The payload type is distinct from kPushMessageTypeOspreyOrderStriveSuccReq despite the
     * similar name.
     */
    final override fun getPayloadTypeEnum(): PushMessageType =
        PushMessageType.kPushMessageTypeOspreyOrderStrivedReq

    /**
     * This class matches the generic argument OspreyOrderStrivedReq.
     */
    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStrivedReq> =
        OspreyOrderStrivedReq::class.java

}
