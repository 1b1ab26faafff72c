/*
 * Shows a short toast through one shared instance, using the application context so any caller can
 * show one without an activity.
 */
package com.didi.sdk.business.api;

import android.widget.Toast;

import com.peltelin.driver.app.AppHolder;

/** Short messages to the driver. */
public final class ToastService {
    private static final ToastService INSTANCE = new ToastService();

    private ToastService() {
    }

    public static ToastService getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        Toast.makeText(AppHolder.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
