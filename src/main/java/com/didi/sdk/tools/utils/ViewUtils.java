/*
 * Changes a view's left margin in place on the layout params it already has.
 */
package com.didi.sdk.tools.utils;

import android.view.View;
import android.view.ViewGroup;

/** View helpers of the driver SDK. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the view's left margin in pixels, when its layout params have margins. */
    public static void setMarginLeft(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params without margins, such as plain ViewGroup.LayoutParams, leave the view untouched.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = px;
            // Setting the params back makes the view request a new layout; changing the field
            // alone would not move the view.
            view.setLayoutParams(params);
        }
    }
}
