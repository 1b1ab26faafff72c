/*
 * A singleton whose controller field tracks the one LoadingController on screen: show creates and
 * shows a controller, and dismiss hides it and clears the field.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.other.upgrade.LoadingController;

/** The app's loading indicator: at most one at a time, over the given page (a LoadingController). */
public final class LoadingService {
    private static final LoadingService INSTANCE = new LoadingService();
    private LoadingController controller;

    private LoadingService() {
    }

    public static LoadingService getInstance() {
        return INSTANCE;
    }

    public void show(FragmentActivity activity) {
        // show does nothing for a null or finishing activity, or while a loading indicator is
        // already showing, so a second show never stacks another.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        controller = new LoadingController(activity);
        controller.show(false);
    }

    public boolean isShowing() {
        return controller != null && controller.isShowing();
    }

    public void dismiss() {
        if (controller != null) {
            controller.dismiss();
            // Clearing the field lets the next show build a controller for its own activity.
            controller = null;
        }
    }
}
