package com.didi.sdk.foundation.tools;

/** The app's resources, read without a context at hand (through {@link DimenUtil}). */
public final class ResourcesHelper {
    private ResourcesHelper() {
    }

    public static int getDimensionPixelSize(int id) {
        return DimenUtil.getDimensionPixelSize(id);
    }
}
