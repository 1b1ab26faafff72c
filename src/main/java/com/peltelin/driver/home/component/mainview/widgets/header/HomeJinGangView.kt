/*
 * Shows the home header's entries inside an inner frame. bind hides the whole view when there are
 * no items. It hands the items to CasperRenderer when a template is named, and otherwise lays them
 * out with renderItems. The engine's callback is given this view and the items.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.RouterService
import com.lorretro.libdynamic.casper.render.CasperRenderer
import com.peltelin.driver.home.model.HomeLocNetResponse

/**
 * The home header's entries: rendered by the dynamic-card engine when the page names a template,
 * natively otherwise or when the engine fails.
 */
class HomeJinGangView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * All rendered content goes into this inner frame, which renderItems empties before adding its
     * row.
     */
    val container: FrameLayout = FrameLayout(context).also { addView(it) }

    fun bind(jinGang: HomeLocNetResponse.JinGang?) {
        val items = jinGang?.items
        if (items.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // A non-empty item list means jinGang is present, so its template can be read directly.
        val template = jinGang.template
        if (template.isNullOrEmpty()) {
            renderItems(items)
        } else {
            CasperRenderer.render(context, template, items, HomeJinGangCasperCallback(this, items))
        }
    }

    /** One entry per item, side by side; a tap opens the entry's page. */
    fun renderItems(items: MutableList<*>) {
        val row = LinearLayout(context)
        // Items that are not JinGangItem are skipped. Width 0 with weight 1 gives each entry an
        // equal share of the row.
        items.filterIsInstance<HomeLocNetResponse.JinGangItem>().forEach { item ->
            row.addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                // Padding values are pixels, not dp.
                setPadding(0, 24, 0, 24)
                setOnClickListener { RouterService.getInstance().openUrl(context, item.url) }
            }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        container.removeAllViews()
        container.addView(row)
        // Undoes the GONE that bind sets for an empty list.
        visibility = View.VISIBLE
    }
}
