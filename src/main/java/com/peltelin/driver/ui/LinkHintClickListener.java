/*
 * Forwards a click on its view to the privacy dialog's callback as onLinkClick. While the dialog
 * has no callback set, the click is dropped.
 */
package com.peltelin.driver.ui;

import android.view.View;

class LinkHintClickListener implements View.OnClickListener {

    final PrivacyDialog dialog;

    LinkHintClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onLinkClick();
        }
    }
}
