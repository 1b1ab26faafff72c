/*
 * Adapts ComponentInitializer's init listener to a caller's ResultCallback, keeping both as final
 * references.
 */
package com.didi.greatwall.frame.component;

import com.didi.greatwall.callback.ResultCallback;
import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

/**
 * 组件初始化回调：初始化完成后通知 ComponentInitializer 继续执行，其余状态直接回传给调用方
 */
class InitCallbackAdapter implements ComponentInitializer.InitListener {
    final ComponentInitializer starter;
    final ResultCallback callback;

    InitCallbackAdapter(ComponentInitializer starter, ResultCallback callback) {
        this.starter = starter;
        this.callback = callback;
    }

    @Override
    public void onComponentInit(ComponentInitResponse response) {
        // The initializer is marked before start is called again, with the original callback and
        // null as the second argument; the response object itself is not used.
        starter.markInitialized();
        starter.start(callback, null);
    }

    @Override
    public void onStatus(int status, JSONObject extra) {
        callback.onResult(status, extra);
    }
}
