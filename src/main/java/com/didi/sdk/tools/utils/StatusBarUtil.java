/*
 * Changes status bar colour and layout flags on an activity's window.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** Sets an activity's status bar. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Colours the status bar; with layoutBehind the content is laid out under it. */
    public static void setStatusBarColor(Activity activity, int color, boolean layoutBehind) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int behind = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Only the two layout flags change and the rest are kept: layoutBehind ORs them in,
        // otherwise both are cleared.
        decor.setSystemUiVisibility(layoutBehind ? flags | behind : flags & ~behind);
    }
}
