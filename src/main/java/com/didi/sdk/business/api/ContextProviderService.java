/*
 * An eager singleton that hands out AppHolder's Application. Both getters return that same object
 * and never an activity, so callers get a context that outlives any page.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.peltelin.driver.app.AppHolder;

/** The application context, for code that has none at hand. */
public final class ContextProviderService {
    private static final ContextProviderService INSTANCE = new ContextProviderService();

    private ContextProviderService() {
    }

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHolder.getApplication();
    }

    public Context getContext() {
        return AppHolder.getApplication();
    }
}
