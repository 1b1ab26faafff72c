/*
 * Owns at most one LoadingDialog at a time for the given Context. Each show variant first
 * dismisses and drops any current dialog, then builds a new one, attaches the shared cancel
 * listener and marks showing. dismiss tears the dialog down and clears the flag. Every method
 * catches exceptions, so a failed show or dismiss is printed or ignored, never thrown.
 */
package com.peltelin.driver.other.upgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.peltelin.driver.R;

public class LoadingController {

    /**
     * Tracks calls rather than the dialog's own state: it is set only after showLoading returns
     * and cleared in this class only by dismiss.
     */
    boolean showing = false;

    private Context context = null;
    private LoadingDialog dialog = null;

    /**
     * One listener instance is reused for every dialog this controller creates.
     */
    private DialogInterface.OnCancelListener cancelListener = new LoadingCancelListener(this);

    public LoadingController(Context context) {
        this.context = context;
    }

    public void show(boolean cancelable) {
        try {
            this.show(cancelable, this.context.getString(R.string.driver_sdk_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(boolean cancelable, String message) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(this.context);
            dialog.setOnCancelListener(this.cancelListener);
            dialog.showLoading(cancelable, message);
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithoutDim(boolean cancelable, String message) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(this.context, R.style.LoadingDialogWithoutDim);
            dialog.setOnCancelListener(this.cancelListener);
            dialog.showLoading(cancelable, message);
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
        // Reset again outside the try so the reference and flag are cleared even when dismissing
        // the old dialog throws.
        dialog = null;
        showing = false;

    }

    public boolean isShowing() {
        return showing;
    }
}
