/*
 * Builds the whole dialog in its constructor. It inflates the notice layout with the KfDialog
 * style and turns off cancelling, so back and outside touches cannot close it. It fills the four
 * views through show, which hides any view whose text is null or empty. setListener then routes
 * the two buttons' clicks to the listener; calling it again replaces both click handlers.
 */
package com.didi.sdk.business.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.view.R;

/**
 * The app's plain dialog: title, message, a cancel (left) and a submit (right) button, each
 * shown only with a text; a press goes to the DialogListener, which closes the dialog.
 */
public class KfDialog extends Dialog {
    /** Hears the two buttons. */
    public interface DialogListener {
        void cancel();

        void submit();
    }

    private final TextView cancelButton;
    private final TextView submitButton;

    public KfDialog(Context context, String title, String message, String cancelText, String submitText) {
        super(context, R.style.KfDialog);
        setContentView(R.layout.kf_intercept_notice_dialog_layout);
        setCancelable(false);
        show(findViewById(R.id.title), title);
        show(findViewById(R.id.content), message);
        cancelButton = show(findViewById(R.id.first_button), cancelText);
        submitButton = show(findViewById(R.id.second_button), submitText);
    }

    public void setListener(DialogListener listener) {
        cancelButton.setOnClickListener(v -> listener.cancel());
        submitButton.setOnClickListener(v -> listener.submit());
    }

    /**
     * Returns the view it was given, so the constructor can store the buttons in final fields.
     */
    private static TextView show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }
}
