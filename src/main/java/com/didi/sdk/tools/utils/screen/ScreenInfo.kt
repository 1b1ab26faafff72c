package com.didi.sdk.tools.utils.screen

import android.content.res.Resources

/** The screen's size in pixels. */
object ScreenInfo {
    val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels
}
