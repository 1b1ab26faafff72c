/*
 * screenHeight is read from ScreenUtil on every access and is never cached.
 */
package com.didi.sdk.tools.utils.screen

import com.didi.sdk.tools.utils.ScreenUtil

/** The screen's size in pixels. */
object ScreenInfo {
    val screenHeight: Int get() = ScreenUtil.getScreenHeight()
}
