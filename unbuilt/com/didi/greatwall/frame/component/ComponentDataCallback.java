/*
 * Turns the server reply to a component data request into one status on the listener. A retryable
 * status or a transport failure resubmits the same payload through the manager, sharing the
 * manager's retry counter; success with an accepted data code reports 0 with the manager's
 * collected results as JSON, and other outcomes report 4 with no extra info.
 */
package com.didi.greatwall.frame.component;

import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallHttp.HttpAction;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.protocol.ComponentListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ComponentDataCallback implements com.didichuxing.foundation.rpc.RpcService.Callback {

    final ComponentManager manager;
    final ComponentListener listener;
    final JSONObject payload;

    ComponentDataCallback(ComponentManager manager, ComponentListener listener, JSONObject payload) {
        this.manager = manager;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((GreatWallResponse) o);
    }

    public void handleResponse(GreatWallResponse<BaseData> response) {
        HttpAction action = GreatWallHttp.checkStatus(response.getStatus());
        // retryCount is post-incremented, so a retry happens while the value read is 0, 1 or 2;
        // starting from 0 that allows three resubmissions, after which a RETRY falls through to
        // the final else and reports 4.
        if (action == HttpAction.RETRY && manager.retryCount++ <= 2) {
            manager.submit(listener, payload);
        } else if (action == HttpAction.SUCCESS) {
            BaseData data = response.getData();

            if (data == null) {
                if (listener != null) {
                    listener.onStatus(4, null);
                }
                return;
            }

            if(data != null && listener != null){
                HttpAction httpAction = GreatWallHttp.checkCode(data.code);
                if(httpAction == HttpAction.SUCCESS){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Apart from its code, the reply data is not used; the result is built
                        // from every entry the manager has stored in results.
                        for(String key : manager.results.keySet()){
                            jsonObject.put(key,manager.results.get(key));
                        }
                        listener.onStatus(0,jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onStatus(4,null);
                    }
                }else {
                    listener.onStatus(4, null);
                }
            }
        } else {
            listener.onStatus(4, null);
        }
    }

    @Override
    public void onFailure(IOException e) {

        // Same shared counter and limit as a RETRY status in handleResponse.
        if (manager.retryCount++ <= 2) {
            manager.submit(listener, payload);
        } else {
            listener.onStatus(4, null);
        }

    }
}
