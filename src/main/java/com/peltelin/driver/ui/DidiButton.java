/*
 * Subclasses Button without changing it: both constructors only forward to Button's, one for code
 * and one for layout inflation.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The app's button. */
public class DidiButton extends Button {

    public DidiButton(Context context) {
        super(context);
    }

    public DidiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
