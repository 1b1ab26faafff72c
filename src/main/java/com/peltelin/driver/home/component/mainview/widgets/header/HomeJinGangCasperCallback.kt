/*
 * Receives the result of a Casper render for a HomeJinGangView. On success it puts the rendered
 * view into the view's container and shows the view; on failure it passes the held items to the
 * view's renderItems and logs.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.sdk.business.api.LogService
import com.lorretro.libdynamic.casper.render.CasperRenderCallback

internal class HomeJinGangCasperCallback(
    private val jinGangView: HomeJinGangView,
    private val items: MutableList<*>
) : CasperRenderCallback {

    override fun onSucceed(view: View) {
        with(jinGangView) {
            // Clearing first leaves only the latest rendered view in the container.
            container.removeAllViews()
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            visibility = View.VISIBLE
        }
    }

    override fun onFail() {
        jinGangView.renderItems(items)
        LogService.getInstance().log("RenderCasper Fail")
    }
}
