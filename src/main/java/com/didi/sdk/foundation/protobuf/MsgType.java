/*
 * A ProtoEnum of push message kinds. getValue gives each constant's wire number, which is the
 * number passed to its constructor.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The kind of a message on the push channel. */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0100);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
