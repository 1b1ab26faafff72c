/*
 * Shows an account dialog through DialogServiceProvider with the centre notice factory and turns
 * the driver's answer into a DialogListener call. One shared instance serves every caller and
 * keeps no state between dialogs.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.dialog.center_style.KfNoticeDialogFactory;

/**
 * The account's dialogs as the app asks for them: a DialogInfo shown as the kit's centre notice,
 * whose button press reaches a DialogListener.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Shows info on the activity; button type 1 confirms, any other cancels (action: the button's data), and so does back. */
    public void showDialog(FragmentActivity activity, DialogServiceProvider.DialogInfo info, DialogServiceProvider.DialogListener<Object> listener) {
        DialogServiceProvider.getInstance().showDialog(activity, info, new KfNoticeDialogFactory(), (buttonType, schemeType, data) -> {
            // Only button type 1 counts as confirm: e.g. a button of type 2 or 0 reaches onCancel
            // with that button's data. The two trailing arguments are always null, and a plain
            // close cancels with null data as well.
            if (buttonType == 1) {
                listener.onConfirm(data, null, null);
            } else {
                listener.onCancel(data, null, null);
            }
        }).setCloseListener(() -> listener.onCancel(null, null, null));
    }
}
