/*
 * Registration entry point that hands parameter providers to the static registries. Ordinary
 * providers are wrapped in ParamsChain, while extra providers pass through unchanged.
 */
package com.kf.universal.base.params;

import com.kf.universal.base.registry.ExtraParamsRegistry;
import com.kf.universal.base.registry.ParamsRegistry;
import com.kf.universal.base.locator.ServiceLocator;
import com.kf.universal.base.params.provider.ExtraParamsProvider;
import com.kf.universal.base.params.provider.ParamsProvider;

/**
 * 请求参数提供者的注册入口
 */
public class ParamsManager {
    private ParamsManager() { }

    public static ParamsManager getInstance() {
        return ServiceLocator.getInstance(ParamsManager.class);
    }

    /**
     * 注册请求参数提供者，包装后会先带上token
     */
    public void addProvider(ParamsProvider provider) {
        // The registry receives the wrapper, so its callers get the token merged in.
        ParamsRegistry.setProvider(new ParamsChain(this, provider));
    }

    /**
     * 注册额外参数提供者
     */
    public void addExtraProvider(ExtraParamsProvider provider) {
        ExtraParamsRegistry.setProvider(provider);
    }
}
