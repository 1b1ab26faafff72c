/*
 * Opens a URL as an ACTION_VIEW intent through one shared instance and reports whether it started
 * one.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** The app's URL router: opens a page by its address. */
public final class RouterService {
    private static final RouterService INSTANCE = new RouterService();

    private RouterService() {
    }

    public static RouterService getInstance() {
        return INSTANCE;
    }

    /** Opens {@code url} in the viewer the system has for it; an empty URL opens nothing. */
    public boolean openUrl(Context context, String url) {
        // A null context or a null or empty URL returns false and starts nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task, hence the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
