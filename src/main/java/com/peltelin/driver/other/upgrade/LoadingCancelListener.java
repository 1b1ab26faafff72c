/*
 * Passes a dialog's cancel event on to the dismiss of the LoadingController it was built with. It
 * is package-private, so only code in this package can attach it.
 */
package com.peltelin.driver.other.upgrade;

import android.content.DialogInterface;

/** Ends the loading when the driver cancels its dialog: the controller lets the dialog go. */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final LoadingController controller;

    LoadingCancelListener(LoadingController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.dismiss();
    }
}
