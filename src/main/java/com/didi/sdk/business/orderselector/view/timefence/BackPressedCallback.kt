/*
 * Finishes the fragment's host activity when a back press reaches this callback while it is
 * enabled.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.activity.OnBackPressedCallback

/**
 * 物理返回键处理
 */
class BackPressedCallback(
    private val fragment: TimeFenceInterceptFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        // Does nothing once the fragment is detached from its activity.
        fragment.activity?.finish()
    }
}
