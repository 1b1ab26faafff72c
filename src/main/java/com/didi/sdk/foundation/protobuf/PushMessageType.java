/*
 * Numbers the payload types that travel under the app push topic; getValue is the number that
 * AbsNormalDiPushListener.getPayloadType reports and DiPushCenter.dispatch compares with each
 * push's payload type, so changing one breaks routing.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The payload type of an app push message. */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeDriverNewOrderComingReq(1),
    kPushMessageTypeDriverOrderCancelledReq(2),
    kPushMessageTypeOspreyOrderStriveFailReq(3),
    kPushMessageTypeOspreyOrderStriveSuccReq(4),
    kPushMessageTypeOspreyOrderStrivedReq(5),
    kPushMessageTypeOrderRealtimeFeeReqV2(6);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
