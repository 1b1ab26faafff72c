/*
 * Detects the soft keyboard from changes in the window's visible height, and reports them to a
 * callback. The last height is kept in the static KeyboardHelper.previousHeight, which every
 * instance shares.
 */
package com.peltelin.driver.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View rootView;
    final KeyboardHelper.KeyboardStateCallback callback;

    KeyboardLayoutListener(View rootView, KeyboardHelper.KeyboardStateCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleRect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(visibleRect);
        int rectHeight = visibleRect.height();
        // The first layout only records a baseline and reports nothing.
        if (KeyboardHelper.previousHeight == 0) {
            KeyboardHelper.previousHeight = rectHeight;
            return;
        }
        if (KeyboardHelper.previousHeight == rectHeight) {
            return;
        }
        // A shrink of more than 100 px, such as 1800 to 1100, counts as shown. Any other change,
        // including a growth or a drop of 50, is reported as hidden.
        if (KeyboardHelper.previousHeight - rectHeight > 100) {
            this.callback.onKeyboardShown();
            KeyboardHelper.previousHeight = rectHeight;
            return;
        }
        this.callback.onKeyboardHidden();
        KeyboardHelper.previousHeight = rectHeight;
    }
}
