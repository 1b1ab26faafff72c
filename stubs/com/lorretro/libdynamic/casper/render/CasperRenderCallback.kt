// Stand-in for the dynamic-card (Casper) engine SDK, which can't be had here: the render callback.
package com.lorretro.libdynamic.casper.render

import android.view.View

interface CasperRenderCallback {
    fun onSucceed(view: View)

    fun onFail()
}
