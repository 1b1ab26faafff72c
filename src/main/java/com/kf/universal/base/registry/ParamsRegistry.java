/*
 * Holds one process-wide ParamsProvider in a static field; setProvider replaces it and getProvider
 * returns null until first set.
 */
package com.kf.universal.base.registry;

import com.kf.universal.base.params.provider.ParamsProvider;

public class ParamsRegistry {

    private static ParamsProvider provider;

    @SuppressWarnings("unused")
    public static ParamsProvider getProvider() {
        return provider;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setProvider(ParamsProvider provider) {
        ParamsRegistry.provider = provider;
    }
}
