/*
 * A holder for dialog button callback interfaces that cannot be instantiated.
 */
package com.didi.payment.base.view;

/** The callbacks of the payment dialogs' buttons. */
public final class DialogCallbacks {
    private DialogCallbacks() {
    }

    /** The confirming button was tapped. */
    public interface OkListener {
        void onOk();
    }
}
