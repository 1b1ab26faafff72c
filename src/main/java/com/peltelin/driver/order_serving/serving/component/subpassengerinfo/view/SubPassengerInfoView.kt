/*
 * A TextView that implements the sub passenger contract itself. The title becomes its text,
 * visibility passes straight through, and the presenter is reached only from the click listener
 * set in setPresenter.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter

/** The serial order's passenger bar: its title; a tap opens the sub travel detail page. */
class SubPassengerInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), ISubPassengerInfoView {
    var viewType = ViewType.NOMAl_VIEW
        private set

    override fun setPresenter(presenter: SubPassengerInfoPresenter) {
        // Calling setPresenter again replaces the listener, so only the latest presenter gets
        // taps.
        setOnClickListener { presenter.forwardToSubTravelDetailPage(context) }
    }

    override fun setViewVisible(visibility: Int) {
        this.visibility = visibility
    }

    override fun setSubPsgTitleInfo(title: String) {
        text = title
    }

    override fun setViewType(type: ViewType) {
        // Only records the type; nothing in the view's look changes here.
        viewType = type
    }
}
