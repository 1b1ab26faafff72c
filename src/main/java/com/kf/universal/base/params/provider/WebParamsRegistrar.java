/*
 * Single-method callback that receives a WebBridge through register.
 */
package com.kf.universal.base.params.provider;

import com.kf.universal.base.web.WebBridge;

public interface WebParamsRegistrar {
    void register(WebBridge context);
}
