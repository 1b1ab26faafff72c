/*
 * Reports a group task's final status: it logs a tracking event, forwards a result to the task's
 * callback, then calls finish on the task's outer object.
 */
package com.didi.greatwall.frame.component;

import com.didi.greatwall.frame.http.Tracker;
import com.didi.greatwall.protocol.ComponentListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ComponentStatusCallback implements ComponentListener {

    final ComponentGroup.Task task;

    ComponentStatusCallback(ComponentGroup.Task task) {
        this.task = task;
    }

    @Override
    public void onStatus(int code, JSONObject extInfo) {

        Map trackerParams = new HashMap<>(task.outer.trackParams);
        trackerParams.put("cmd", "CITGRP");
        // Taken from the incoming extInfo before any replacement below; null when there is none.
        trackerParams.put("code", extInfo == null ? null : extInfo.opt("code"));
        trackerParams.put("compId", task.outer.compId);
        Tracker.track(trackerParams);

        // On success the incoming extInfo is replaced by the outer results keyed by activity id; a
        // JSON error turns the status into 4.
        if (code == 0) {
            try {
                JSONObject json = new JSONObject();
                for (String activityId : task.outer.results.keySet()) {
                    json.put(activityId, task.outer.results.get(activityId));
                }
                extInfo = json;
                task.callback.onStatus(0, extInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                extInfo = ResultBuilder.jsonError(task.outer.groupName);
                task.callback.onStatus(4, extInfo);
            }
        } else {
            // A failure without detail gets a generic failure object built from the group name;
            // the code is passed through unchanged.
            if (extInfo == null) {
                extInfo = ResultBuilder.failure(task.outer.groupName);
                task.callback.onStatus(code, extInfo);
            } else {
                task.callback.onStatus(code, extInfo);
            }
        }

        task.outer.finish();
    }
}
