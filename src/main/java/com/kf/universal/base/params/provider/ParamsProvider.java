/*
 * Source of request parameters and a token for a Context; ParamsChain calls both and merges the
 * results.
 */
package com.kf.universal.base.params.provider;

import android.content.Context;

import java.util.HashMap;

public interface ParamsProvider {
    /**
     * 返回请求参数
     */
    HashMap<String, Object> getParams(Context context);

    /**
     * 返回token
     */
    String getToken(Context context);
}
