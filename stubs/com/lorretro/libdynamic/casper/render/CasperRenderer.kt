// Stand-in for the dynamic-card (Casper) engine, a renderer that can't be had here. It holds no
// templates, so every render reports failure and the caller falls back to its native views.
package com.lorretro.libdynamic.casper.render

import android.content.Context

object CasperRenderer {
    @JvmStatic
    fun render(context: Context, template: String, data: List<*>, callback: CasperRenderCallback) {
        callback.onFail()
    }
}
