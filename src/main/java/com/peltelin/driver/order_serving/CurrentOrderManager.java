/*
 * Static holder for the order in service, shared across threads and read through
 * OrderCache.getCurrentOrder.
 */
package com.peltelin.driver.order_serving;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/** Holds the order the driver is serving now, or null when there is none. */
public final class CurrentOrderManager {
    /**
     * volatile makes a newly set order visible at once to readers on any thread. No other lock
     * guards it.
     */
    private static volatile NOrderInfo currentOrder;

    private CurrentOrderManager() {
    }

    public static NOrderInfo getCurrentOrder() {
        return currentOrder;
    }

    /** Set by the order in service when an order starts, null when it ends. */
    public static void setCurrentOrder(NOrderInfo order) {
        currentOrder = order;
    }
}
