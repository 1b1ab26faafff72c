package com.didi.sdk.foundation.tools;

import com.peltelin.driver.app.AppHolder;

/** The app's resources, read without a context at hand. */
public final class ResourcesHelper {
    private ResourcesHelper() {
    }

    public static int getDimensionPixelSize(int id) {
        return AppHolder.getApplication().getResources().getDimensionPixelSize(id);
    }
}
