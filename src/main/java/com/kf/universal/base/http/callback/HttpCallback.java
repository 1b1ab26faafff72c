/*
 * Adapts an RPC callback to a typed PayServiceCallback: onSuccess casts the raw result to
 * BaseResponse for handleResponse, which turns errno 0 into a deserialized T and any other errno
 * into an Error with the server's code and message. Parse failures, caught exceptions and
 * IOExceptions reach the caller as onFail with code -1 and the localized network-failure string.
 * Logging happens even when the wrapped callback is null.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class HttpCallback<T> implements RpcService.Callback {

    private static final String TAG = "HttpCallback";

    private final Class<T> responseClass;
    private final Context context;
    private final PayServiceCallback<T> callback;
    /**
     * Appears only in log lines, and stays empty unless assigned.
     */
    private String requestTag = "";

    @Override
    public void onSuccess(Object responseObject) {
        // The RPC layer must deliver a BaseResponse; this cast runs outside handleResponse's try
        // block, so a type mismatch is not turned into onFail.
        handleResponse((BaseResponse) responseObject);
    }

    public HttpCallback(Context context, Class<T> responseClass, PayServiceCallback<T> callback) {
        this.responseClass = responseClass;
        this.context = context;
        this.callback = callback;
    }

    public void handleResponse(BaseResponse response) {
        try {
            if (response.errno == 0) {
                JsonElement jsonData = response.data;
                // A null data field is parsed as an empty JSON object rather than skipped.
                String json = "{}";
                if (jsonData != null) {
                    json = jsonData.toString();
                }
                LogUtil.d(TAG, "success [" + requestTag + "] : " + json);
                if (callback != null) {
                    T responseData = JsonUtil.objectFromJson(json, responseClass);
                    // A null parse result counts as failure and is reported like a network error.
                    if (responseData != null) {
                        callback.onSuccess(responseData);
                    } else {
                        callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestTag + "] : " +
                        response.errno + " - " + response.errmsg);
                if (callback != null) {
                    callback.onFail(new Error(response.errno, response.errmsg));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + requestTag + "] : " + e.getMessage());
        if (callback != null) {
            callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }
}
