package com.peltelin.driver.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard: tells a callback when it shows or hides (from the root view's visible
 * height, KeyboardLayoutListener) and hides it on a touch-down (TouchDownListener).
 */
public final class KeyboardHelper {
    /** The root's last visible height; 0 until the first layout records it. */
    static int previousHeight;

    private KeyboardHelper() {
    }

    public interface KeyboardStateCallback {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    /** Calls callback each time the keyboard shows or hides over rootView. */
    public static void observeKeyboard(View rootView, KeyboardStateCallback callback) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(rootView, callback));
    }

    /** Hides the keyboard whenever view is touched. */
    public static void hideKeyboardOnTouchDown(View view) {
        view.setOnTouchListener(new TouchDownListener());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
