/*
 * Wraps NetRequestManager for callers that implement NetCallback. send copies the request with
 * app_version first and finds the answer type from the callback's declared NetCallback type
 * argument. It then turns the manager's answer into onSuccess for errno 0 and onFailure for
 * everything else.
 */
package com.didi.sdk.foundation.net;

import com.peltelin.driver.app.DriverApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The network SDK's client as the upgrade calls it: sends the request through NetRequestManager
 * with the app's version code ({@code app_version}) added, and hands the answer to a NetCallback.
 */
public final class NetClient {
    private static final NetClient INSTANCE = new NetClient();

    private NetClient() {
    }

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public <T extends BaseNetResponse> void send(NetRequest request, NetCallback<T> callback) {
        // app_version goes in first. A request param with the same key replaces its value but
        // keeps that first position.
        NetRequest.Builder builder = new NetRequest.Builder().setApi(request.getApi())
                .addParam("app_version", DriverApplication.getInstance().getAppVcode());
        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
            builder.addParam(param.getKey(), param.getValue());
        }
        // Only interfaces that the callback's own class declares are read. new
        // NetCallback<NGeoReverseResponse>() {...} yields NGeoReverseResponse, while a lambda or a
        // raw implementation leaves BaseNetResponse, so only the envelope is parsed.
        Type type = BaseNetResponse.class;
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == NetCallback.class) {
                type = ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        NetRequestManager.getInstance().send(builder.build(), type, new NetRequestCallbackAdapter<T>() {
            @Override
            public void onReceiveResponse(String id, T result) {
                // A null result from an empty body becomes an "empty answer" error, so onFailure
                // never gets null from this branch.
                if (result != null && result.errno == 0) {
                    callback.onSuccess(request.getApi(), result);
                } else {
                    callback.onFailure(request.getApi(), result != null ? result : BaseNetResponse.netError("empty answer"));
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                callback.onFailure(request.getApi(), response);
            }
        });
    }
}
