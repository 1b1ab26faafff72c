/*
 * Handles the reply to a sync RPC for one ComponentTask. It turns the server code into completion
 * or failure of that task and records the outcome in resultMap for tracking. Code 100000 stores
 * non-empty extra data under the component's name and completes the task; code 100003 fails it
 * with status 1; any other code, or a transport failure, fails it with status 4. Every path writes
 * a code into resultMap and then passes the map to GreatWallTracker.track.
 */
package com.didi.greatwall.frame.component;

import com.didi.greatwall.frame.http.BaseData;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SyncResponseCallback implements com.didichuxing.foundation.rpc.RpcCall.Callback<BaseData> {
    final ComponentLauncher.ComponentTask parent;
    final Map resultMap;
    final JSONObject extraData;

    SyncResponseCallback(ComponentLauncher.ComponentTask parent, Map map, JSONObject extraData) {
        this.parent = parent;
        this.resultMap = map;
        this.extraData = extraData;
    }

    @Override
    public void onSuccess(BaseData value) {
        handleResult(value);
    }

    public void handleResult(BaseData value) {
        parent.outer.logger.debug("sync to server success,value = " + value);
        resultMap.put("code", value.code);
        if (value.code == 100000) {
            // Only an object with at least one key is stored, so a null or empty extraData leaves
            // any earlier entry for this component in place.
            if (extraData != null && extraData.keys().hasNext()) {
                parent.outer.componentData.put(parent.componentName.getName(), extraData);
            }
            parent.complete();
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("code", value.code);
                data.put("msg", value.msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example: code 100003 fails the task with 1, while 100002 fails it with 4; both
            // failures carry code and msg in data.
            if (value.code == 100003) {
                parent.fail(1, data);
            } else {
                parent.fail(4, data);
            }
        }
        // Tracking runs after complete or fail has been called.
        com.didi.greatwall.frame.http.GreatWallTracker.track(resultMap);
    }

    @Override
    public void onFailure(IOException e) {
        // -1 marks a transport failure in the tracked map, apart from any server code.
        resultMap.put("code", -1);
        parent.outer.logger.debug("sync to server fail,exception = " + e);
        JSONObject data = new JSONObject();
        try {
            // The message names the component and appends the exception text, or nothing when e is
            // null.
            data.put("msg", "[init component: " + parent.componentName.getName() + "]  " + (e == null ? "" : e.getMessage()));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        parent.fail(4, data);
        com.didi.greatwall.frame.http.GreatWallTracker.track(resultMap);
    }
}
