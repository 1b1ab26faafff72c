/*
 * Builds request parameters by putting a token first and then merging the wrapped provider's
 * parameters over it. A missing provider yields only an empty token.
 */
package com.kf.universal.base.params;

import android.content.Context;

import com.kf.universal.base.params.provider.ParamsProvider;

import java.util.HashMap;

/**
 * 先放入token，再合并被包装的提供者返回的参数
 */
class ParamsChain implements ParamsProvider {

    final ParamsManager manager;
    final ParamsProvider next;

    ParamsChain(ParamsManager manager, ParamsProvider next) {
        this.manager = manager;
        this.next = next;
    }

    @Override
    public HashMap<String, Object> getParams(Context context) {
        final HashMap<String, Object> map = new HashMap<>();
        final String token = getToken(context);
        map.put("token", token);

        final HashMap<String, Object> nextParams = next == null
                ? null
                : next.getParams(context);
        if (nextParams != null) {
            // Because putAll runs after the token is put, a "token" key from next replaces the one
            // put above.
            map.putAll(nextParams);
        }
        return map;
    }

    @Override
    public String getToken(Context context) {
        return next == null ? "" : next.getToken(context);
    }
}
