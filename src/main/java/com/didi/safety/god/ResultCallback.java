package com.didi.safety.god;

import org.json.JSONObject;

/**
 * 返回结果使用JSON和String两个接口
 */
public interface ResultCallback {

    /**
     * 设置返回结果
     */
    void onResult(JSONObject jsonObject);

    /**
     * 设置返回结果
     */
    void onResult(String result);
}
