/*
 * Turns the init-data reply for one launch into either the callback's onComponentInit or status 4.
 * The reply's status is checked before its body's code, and a RETRY at either level asks the
 * launch to request init data again with the same context, params and callback. Network failures
 * are reported at once.
 */
package com.didi.greatwall.frame.component;

import android.content.Context;

import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallHttp.HttpAction;
import com.didi.greatwall.frame.http.GreatWallResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Handles the init-data response for one launch; status-level and code-level retries share
 * launch.retryCount.
 */
class InitDataCallback implements com.didichuxing.foundation.rpc.RpcService.Callback {

    final ComponentManager.Launch launch;
    final ComponentManager.InitCallback callback;
    /**
     * Context and params are kept only to repeat the request on a retry.
     */
    final Context context;
    final Map params;

    InitDataCallback(ComponentManager.Launch launch, ComponentManager.InitCallback callback, Context context, Map params) {
        this.launch = launch;
        this.callback = callback;
        this.context = context;
        this.params = params;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GreatWallResponse) o);
    }

    public void handleResponse(GreatWallResponse<ComponentInitResponse> greatWallResponse) {
        launch.outer.logger.info("init component data onSuccess,value = " + String.valueOf(greatWallResponse));
        try {

            // With a success status but a null body, reading its code throws, which the catch
            // below reports as status 4.
            HttpAction httpAction = GreatWallHttp.checkStatus(greatWallResponse.getStatus());
            if (httpAction == HttpAction.SUCCESS) {
                ComponentInitResponse componentInitResponse = greatWallResponse.getData();
                HttpAction component = GreatWallHttp.checkCode(componentInitResponse.code);
                if (component == HttpAction.SUCCESS) {

                    callback.onComponentInit(componentInitResponse);
                } else if (component == HttpAction.RETRY && launch.retryCount++ < 2) {
                    // With < and post-increment, counts 0 and 1 retry, allowing two re-requests
                    // shared with the status-level branch; the count still rises when a retry is
                    // refused.
                    launch.requestInitData(this.context, this.params, this.callback);
                } else {
                    if (callback != null) {
                        callback.onStatus(4, null);
                    }
                }
            } else if (httpAction == HttpAction.RETRY && launch.retryCount++ < 2) {
                launch.requestInitData(context, params, callback);
            } else {
                if (callback != null) {
                    callback.onStatus(4, null);
                }
            }

        } catch (Exception e) {
            // Any exception ends as status 4, including one thrown from the callback's own
            // onComponentInit.
            callback.onStatus(4, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IOException e) {
        launch.outer.logger.info("init component data onFailure,exception = " + String.valueOf(e));
        // IO failures are not retried and leave retryCount unchanged.
        if (callback != null) {
            callback.onStatus(4, null);
        }
    }
}
