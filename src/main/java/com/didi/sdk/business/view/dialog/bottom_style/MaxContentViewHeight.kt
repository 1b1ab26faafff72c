package com.didi.sdk.business.view.dialog.bottom_style

import com.didi.sdk.tools.utils.screen.ScreenInfo

internal object MaxContentViewHeight : () -> Int {

    /**
     * Recomputed on every call, never cached; e.g. height 1921 gives 961.
     */
    override fun invoke() = maxContentViewHeight

    // Half of the screen height, rounded to the nearest pixel
    private val maxContentViewHeight: Int
        get() = (ScreenInfo.screenHeight * 0.5f + 0.5f).toInt()

}
