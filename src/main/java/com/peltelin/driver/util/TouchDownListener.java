/*
 * On touch-down it hides the keyboard for the touched view, and it never consumes the event.
 */
package com.peltelin.driver.util;

import android.view.MotionEvent;
import android.view.View;

final class TouchDownListener implements View.OnTouchListener {
    TouchDownListener() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboard(v);
        }
        // Returning false leaves the touch to the view's own handling.
        return false;
    }
}
