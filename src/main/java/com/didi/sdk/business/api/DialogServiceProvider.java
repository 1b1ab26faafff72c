package com.didi.sdk.business.api;

/** The app's dialogs: what their callers hand them. */
public final class DialogServiceProvider {
    private DialogServiceProvider() {
    }

    /** Told which button of a dialog was tapped (1 = confirm). */
    public interface OnClickListener {
        void onClick(int buttonType, int extraCode, String extraText);
    }
}
