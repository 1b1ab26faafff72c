package com.didi.sdk.business.api;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

/** The app's loading indicator: at most one at a time, over the given page. */
public final class LoadingService {
    private static final LoadingService INSTANCE = new LoadingService();
    private Dialog dialog;

    private LoadingService() {
    }

    public static LoadingService getInstance() {
        return INSTANCE;
    }

    public void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
