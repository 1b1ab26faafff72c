/*
 * Immutable Wire message with a single field, the string oid at tag 1, for payload type
 * kPushMessageTypeOspreyOrderStrivedReq (5). Construction goes only through Builder.build(),
 * because the constructor is private; received bytes parse into it with Wire.parseFrom.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Push payload: the order was grabbed by another driver. */
public final class OspreyOrderStrivedReq extends Message {
    public static final String DEFAULT_OID = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    private OspreyOrderStrivedReq(Builder builder) {
        this.oid = builder.oid;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {
        public String oid;

        public Builder() {
        }

        /**
         * A null message leaves the builder empty; otherwise oid is copied for building an altered
         * copy.
         */
        public Builder(OspreyOrderStrivedReq message) {
            super(message);
            if (message != null) {
                this.oid = message.oid;
            }
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        @Override
        public OspreyOrderStrivedReq build() {
            // If oid was never set it is null here; DEFAULT_OID is not applied.
            return new OspreyOrderStrivedReq(this);
        }
    }
}
