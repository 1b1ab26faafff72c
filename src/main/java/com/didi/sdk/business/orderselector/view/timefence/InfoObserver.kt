/*
 * Routes each page info value: a non-null value goes to the fragment for display, and null starts
 * the page-out animation.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.lifecycle.Observer
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo

/**
 * 页面信息变化的回调
 */
internal class InfoObserver(private val fragment: TimeFenceInterceptFragment) :
        Observer<OrderSelectorDisableInfo> {

    override fun onChanged(it: OrderSelectorDisableInfo?) {
        update(it)
    }

    /**
     * Public, so the same routing can also run outside LiveData delivery.
     */
    fun update(it: OrderSelectorDisableInfo?) {
        if (null != it) {
            fragment.handleInfo(it)
        } else {
            TimeFenceInterceptFragment.animPageOut(fragment)
        }
    }

}
