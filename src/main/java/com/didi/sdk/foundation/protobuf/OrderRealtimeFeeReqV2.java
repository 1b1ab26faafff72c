/*
 * Wire message with four optional fields: oid at tag 1, timestamp as int32 at tag 2, and
 * plutus_data and total_fee as strings at tags 3 and 4. Builder collects them through chained
 * setters, and build copies them into the final fields. build applies none of the DEFAULT_
 * constants, so an unset field stays null.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Push payload: the running fee of an order in service. */
public final class OrderRealtimeFeeReqV2 extends Message {
    public static final String DEFAULT_OID = "";
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final String DEFAULT_PLUTUS_DATA = "";
    public static final String DEFAULT_TOTAL_FEE = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    /**
     * Integer rather than int, so null marks a timestamp that was never set.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer timestamp;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String plutus_data;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String total_fee;

    private OrderRealtimeFeeReqV2(Builder builder) {
        this.oid = builder.oid;
        this.timestamp = builder.timestamp;
        this.plutus_data = builder.plutus_data;
        this.total_fee = builder.total_fee;
        // Hands the builder to the Message base, which keeps the unknown fields the builder
        // carries.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<OrderRealtimeFeeReqV2> {
        public String oid;
        public Integer timestamp;
        public String plutus_data;
        public String total_fee;

        public Builder() {
        }

        public Builder(OrderRealtimeFeeReqV2 message) {
            super(message);
            // A null message leaves an empty builder; otherwise all four fields are copied so one
            // can be changed and the message rebuilt.
            if (message != null) {
                this.oid = message.oid;
                this.timestamp = message.timestamp;
                this.plutus_data = message.plutus_data;
                this.total_fee = message.total_fee;
            }
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder plutus_data(String plutus_data) {
            this.plutus_data = plutus_data;
            return this;
        }

        public Builder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        @Override
        public OrderRealtimeFeeReqV2 build() {
            return new OrderRealtimeFeeReqV2(this);
        }
    }
}
