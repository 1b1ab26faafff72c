/*
 * Receives the init response for one component and, on success, builds its launch bundle and
 * starts it. UI strings from busiMsg and all entries of compParams are gathered into a nested
 * bundle, placed into a copy of the launch params, optionally rewritten by a ParamsInterceptor
 * found for this component id, and passed to the component's onCreate with the launch as its third
 * argument. The wrapped callback is told only after onCreate returns; failures are logged and
 * forwarded to it unchanged.
 */
package com.didi.greatwall.frame.component;

import android.os.Bundle;

import com.didi.greatwall.frame.component.interceptor.ParamsInterceptor;
import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.protocol.Component;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

class ComponentLaunchCallback implements ComponentManager.InitCallback {

    final ComponentManager.Launch launch;
    final String componentId;
    final Component component;
    final ComponentManager.InitCallback callback;
    /**
     * Created once per callback, so a second onComponentInit call adds to the entries left by the
     * first.
     */
    Bundle componentParams;

    ComponentLaunchCallback(ComponentManager.Launch launch, String componentId, Component component, ComponentManager.InitCallback callback) {
        this.launch = launch;
        this.componentId = componentId;
        this.component = component;
        this.callback = callback;
        componentParams = new Bundle();
    }

    @Override
    public void onComponentInit(ComponentInitResponse data) {

        launch.outer.logger.info(componentId + " onHeadCreate,onSuccess response = " + String.valueOf(data));

        // Both busiMsg and compParams must be non-null, as isEmpty is called on them directly.
        Map<String, Object> busiMap = data.busiMsg;
        // Only the keys logo, title, cont and button are taken, and only when their value is an
        // ArrayList; anything else is dropped.
        if (!busiMap.isEmpty()) {
            Object logo = busiMap.get("logo");
            if (logo != null) {
                if (logo instanceof ArrayList) {
                    componentParams.putStringArrayList("logo", (ArrayList<String>) logo);
                }
            }
            Object title = busiMap.get("title");
            if (title != null) {
                if (title instanceof ArrayList) {
                    componentParams.putStringArrayList("title", (ArrayList<String>) title);
                }
            }
            Object cont = busiMap.get("cont");
            if (cont != null) {
                if (cont instanceof ArrayList) {
                    componentParams.putStringArrayList("cont", (ArrayList<String>) cont);
                }
            }
            Object button = busiMap.get("button");
            if (button != null) {
                if (button instanceof ArrayList) {
                    componentParams.putStringArrayList("button", (ArrayList<String>) button);
                }
            }

        }

        Map<String, Object> compMap = data.compParams;
        if (!compMap.isEmpty()) {

            // Added after the busiMsg keys, so a compParams entry with one of those names replaces
            // it.
            for (Map.Entry<String, Object> next : compMap.entrySet()) {
                String key = next.getKey();
                Object value = next.getValue();
                BundleUtils.putValue(componentParams, key, value);
            }
        }

        // The launch params are copied rather than changed; the component's bundle goes under
        // "key" plus its id, for example "keyabc" for componentId "abc".
        Bundle params = new Bundle(launch.params);
        params.putBundle("key" + componentId, componentParams);

        // an optional interceptor registered for this component may rewrite the launch params
        ParamsInterceptor interceptor = com.didichuxing.foundation.spi.ServiceLoader.load(ParamsInterceptor.class, componentId).get();
        if(interceptor != null) {
            params = interceptor.intercept(params);
        }

        launch.outer.logger.info("onCreate params = " + params);
        component.onCreate(launch.context, params, launch);

        callback.onComponentInit(data);
    }

    @Override
    public void onStatus(int code, JSONObject extInfo) {
        launch.outer.logger.info(componentId + " onHeadCreate,onFail code = " + code + ",data = " + String.valueOf(extInfo));
        callback.onStatus(code, extInfo);
    }
}
