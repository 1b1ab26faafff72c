/*
 * Holds one process-wide ExtraParamsProvider in a static field; setProvider replaces it and
 * getProvider returns null until it is first set.
 */
package com.kf.universal.base.registry;

import com.kf.universal.base.params.provider.ExtraParamsProvider;

public class ExtraParamsRegistry {

    private static ExtraParamsProvider provider;

    @SuppressWarnings("unused")
    public static ExtraParamsProvider getProvider() {
        return provider;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setProvider(ExtraParamsProvider provider) {
        ExtraParamsRegistry.provider = provider;
    }
}
