package com.peltelin.driver.order_serving.serving.model;

/** An order the driver serves: its id and its status. */
public class NOrderInfo {
    public String mOrderId;
    public int mStatus;
}
