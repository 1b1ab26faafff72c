/*
 * Extends the kit's dialog by passing it the title, message and button labels. It then finds that
 * dialog's views by id to wire its own click listeners and to reuse the message text as the
 * progress line.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Activity;
import android.widget.TextView;

import com.didi.sdk.business.view.dialog.KfDialog;
import com.peltelin.driver.R;

/**
 * The upgrade dialog (the kit's plain dialog): the new version and its notes, "Update now"
 * (UpdateNowClickListener: downloads, and the progress shows in place of the notes) and, unless the
 * update is forced, "Later" (DismissClickListener).
 */
public class UpdateDialogManager extends KfDialog {
    private final TextView content;
    private final TextView updateButton;

    UpdateDialogManager(Activity activity, UpgradeManager manager, NAppUpdateResponse.Data data) {
        // The manager's forceUpdate must already be set here, because it picks the first label;
        // handleUpdateResponse sets it just before building the dialog.
        super(activity, activity.getString(R.string.txt_upgrade_title, data.mVersionName), data.mNote,
                manager.forceUpdate ? null : activity.getString(R.string.txt_upgrade_later), activity.getString(R.string.txt_upgrade_now));
        content = findViewById(R.id.content);
        updateButton = findViewById(R.id.second_button);
        findViewById(R.id.first_button).setOnClickListener(new DismissClickListener(this));
        updateButton.setOnClickListener(new UpdateNowClickListener(manager));
    }

    /** Closes the dialog, as the retry dialog's cancel asks. */
    void close() {
        dismiss();
    }

    /** Shows the download's progress; "Update now" waits meanwhile. */
    void setProgress(int percent) {
        // The percent is formatted into the downloading string, replacing the notes; nothing here
        // puts them back.
        content.setText(getContext().getString(R.string.txt_upgrade_downloading, percent));
        updateButton.setEnabled(false);
    }
}
