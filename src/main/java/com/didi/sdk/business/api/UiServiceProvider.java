/*
 * Queues work on the main looper through one shared handler. The work runs only if the given
 * activity is still alive when the message is handled.
 */
package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

/** Runs work on the main thread for an activity. */
public final class UiServiceProvider {
    private static final UiServiceProvider INSTANCE = new UiServiceProvider();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UiServiceProvider() {
    }

    public static UiServiceProvider getInstance() {
        return INSTANCE;
    }

    /** Posts the work to the main thread; it is dropped when the activity is gone by then. */
    public void post(FragmentActivity activity, Runnable runnable) {
        // Posting always goes through the queue, even from the main thread, so the work runs after
        // the current message.
        handler.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                runnable.run();
            }
        });
    }
}
