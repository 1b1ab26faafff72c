/*
 * Builds its content in code: a LinearLayout, horizontal by default, holding a spinner and then a
 * message TextView. It keeps that TextView so each showLoading call can change the message before
 * showing the dialog.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The loading dialog: a spinner and a text; its theme decides whether the screen behind dims. */
public class LoadingDialog extends Dialog {
    private final TextView text;

    public LoadingDialog(Context context) {
        // A theme id of 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(new ProgressBar(context));
        text = new TextView(context);
        layout.addView(text);
        setContentView(layout);
    }

    /** Shows the dialog with the message; a cancelable one is cancelled by back. */
    public void showLoading(boolean cancelable, String message) {
        // Cancelability is set on every call, so the same dialog can block one load and let back
        // cancel the next.
        setCancelable(cancelable);
        text.setText(message);
        show();
    }
}
