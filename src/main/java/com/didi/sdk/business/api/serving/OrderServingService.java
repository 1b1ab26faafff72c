/*
 * Keeps the orders the driver serves in an in-memory store and starts serving a grabbed order
 * through the driver API. grabOrder sends the order id with the driver's uid. On a zero errno it
 * builds an order from the answer's id and status, adds it to the store and makes it the current
 * order. Only then does it tell the callback. One shared instance owns both the store and the API
 * object.
 */
package com.didi.sdk.business.api.serving;

import android.os.Bundle;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.CurrentOrderManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The orders in service. */
public final class OrderServingService {
    private static final OrderServingService INSTANCE = new OrderServingService();
    private final OrderStore orderStore = new OrderStore();
    /**
     * OrderApi is an inner class, so it is created here against this instance and writes to this
     * instance's store.
     */
    private final OrderApi orderApi = new OrderApi();

    private OrderServingService() {
    }

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderStore getOrderStore() {
        return orderStore;
    }

    public OrderApi getOrderApi() {
        return orderApi;
    }

    /** The driver API's answer about an order in service (`dOrder/serving`). */
    public static class ServingOrderResponse extends BaseNetResponse {
        public String oid;
        public int status;
    }

    /** Starts serving the orders the driver has got. */
    public final class OrderApi {
        /** Told of the order once it is in service, or of the driver API's refusal. */
        public interface Callback {
            void onServing(NOrderInfo order);

            void onError(BaseNetResponse response);
        }

        /**
         * Takes a grabbed order into service: asks the driver API for it (`dOrder/serving`), keeps
         * it in the order store as the current order and tells the callback.
         */
        public void grabOrder(String oid, boolean serial, Bundle extras, Callback callback) {
            NetRequest request = new NetRequest.Builder().setApi("dOrder/serving")
                    .addParam("uid", DriverInfoService.getInstance().getUid()).addParam("oid", oid).build();
            NetRequestManager.getInstance().send(request, new NetRequestCallbackAdapter<ServingOrderResponse>() {
                @Override
                public void onReceiveResponse(String id, ServingOrderResponse result) {
                    // A non-zero errno reaches onError with the answer itself; nothing is stored
                    // or made current.
                    if (result.errno != 0) {
                        callback.onError(result);
                        return;
                    }
                    NOrderInfo order = new NOrderInfo();
                    // The order is keyed by the oid the answer returns, not the one passed in.
                    order.mOrderId = result.oid;
                    order.mStatus = result.status;
                    // The order is stored before it becomes current and before the callback runs,
                    // so the callback can already find it with getOrder.
                    orderStore.addOrder(order);
                    CurrentOrderManager.setCurrentOrder(order);
                    callback.onServing(order);
                }

                @Override
                public void onReceiveError(String id, BaseNetResponse response) {
                    callback.onError(response);
                }
            });
        }
    }

    /** The orders the driver serves, by order id. */
    public static final class OrderStore {
        /**
         * Concurrent, so callbacks and readers on different threads may use it together; it
         * rejects null keys, so an order with a null id makes addOrder throw NullPointerException.
         */
        private final Map<String, NOrderInfo> orders = new ConcurrentHashMap<>();

        public void addOrder(NOrderInfo order) {
            // A second order with the same id replaces the first.
            orders.put(order.mOrderId, order);
        }

        public NOrderInfo getOrder(String oid) {
            // The null check makes getOrder(null) return null, since ConcurrentHashMap.get throws
            // on a null key.
            return oid == null ? null : orders.get(oid);
        }
    }
}
