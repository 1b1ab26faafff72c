package com.didi.sdk.business.api.serving;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The orders in service. */
public final class OrderServingService {
    private static final OrderServingService INSTANCE = new OrderServingService();
    private final OrderStore orderStore = new OrderStore();

    private OrderServingService() {
    }

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderStore getOrderStore() {
        return orderStore;
    }

    /** The orders the driver serves, by order id. */
    public static final class OrderStore {
        private final Map<String, NOrderInfo> orders = new ConcurrentHashMap<>();

        public void addOrder(NOrderInfo order) {
            orders.put(order.mOrderId, order);
        }

        public NOrderInfo getOrder(String oid) {
            return oid == null ? null : orders.get(oid);
        }
    }
}
