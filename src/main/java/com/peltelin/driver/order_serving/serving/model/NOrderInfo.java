/*
 * Plain order record with public fields and two small accessors.
 */
package com.peltelin.driver.order_serving.serving.model;

/** An order the driver serves: its id, its status and its destination. */
public class NOrderInfo {
    public String mOrderId;
    public int mStatus;
    public double mToLat;
    public double mToLng;
    /** 1: watch how the driver ends the charge near the destination. */
    public int mEndChargeDelayMonitor;

    public String getOrderId() {
        return mOrderId;
    }

    public boolean isEndChargeDelayMonitorEnabled() {
        // Any value other than 1, including the default 0, turns the monitor off.
        return mEndChargeDelayMonitor == 1;
    }
}
