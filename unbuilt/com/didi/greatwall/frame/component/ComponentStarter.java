/*
 * Sends a start-scene request built from a Bundle and acts on the server's reply. start copies the
 * bundle into a fresh map and sends the RPC with that map and a StartSceneCallback holding this
 * starter, the caller's callback and the bundle. handleResponse acts only while the activity is
 * not finishing: code 100000 reports status 0, codes 100001 and 100003 hand off to a new
 * ComponentLauncher, and any other code does nothing.
 */
package com.didi.greatwall.frame.component;

import android.app.Activity;
import android.os.Bundle;

import com.didi.greatwall.callback.ResultCallback;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.log.logger.GreatWallLogger;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentStarter {
    GreatWallLogger logger = GreatWallLogger.forTag("ComponentManagerService");

    int code;

    Map<String, Object> requestParams = new HashMap<>();

    private Activity activity;

    public ComponentStarter(Activity activity) {
        this.activity = activity;
        SystemUtil.init(activity.getApplicationContext());
    }

    public void start(Bundle bundle, ResultCallback callback) {
        // A new RPC service bound to BASE_URL is created on each call.
        GreatWallHttp.RpcService rpcService = new RpcServiceFactory(activity).newRpcService(GreatWallHttp.RpcService.class, GreatWallHttp.BASE_URL);
        HashMap<String, Object> map = new HashMap<>();
        copyBundleToMap(bundle, map);
        // requestParams collects the bundle entries plus cmd and a JSON copy of the bundle, but
        // the request below is sent with map, which holds only the raw bundle entries.
        requestParams.putAll(map);
        requestParams.put("cmd", "REQCOMP");
        requestParams.put("params", bundleToJson(bundle));
        rpcService.startScene(map, new StartSceneCallback(this, callback, bundle));
    }

    final void handleResponse(Bundle bundle, ResultCallback receiver, StartSceneResponseData data) {
        // When the activity is finishing, the response is dropped and the receiver is never
        // called.
        boolean finishing = activity.isFinishing();
        logger.info("begin doBrick....... activity finish = " + finishing);
        if (finishing) {
            return;
        }
        // This local shadows the field of the same name, which stays unchanged.
        int code = data.getCode();
        if (code == 100000) {
            if (receiver != null) {
                receiver.onResult(0, null);
            }
        } else if (code == 100003) {
            new ComponentLauncher().launch(activity, bundle, receiver, data);
        } else if (code == 100001) {
            new ComponentLauncher().launch(activity, bundle, receiver, data);
        }
    }

    /**
     * Does nothing when either argument is null or the bundle is empty; a bundle key already
     * present in the map overwrites the old value.
     */
    static void copyBundleToMap(Bundle bundle, Map<String, Object> map) {
        if (bundle != null && map != null && !bundle.isEmpty()) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
    }

    /**
     * A null bundle yields an empty JSONObject; a value that put rejects is skipped after its
     * stack trace is printed, and the other keys are still added.
     */
    static JSONObject bundleToJson(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    jsonObject.put(key, bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }
}
