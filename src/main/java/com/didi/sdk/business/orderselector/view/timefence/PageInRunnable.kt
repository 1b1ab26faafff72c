/*
 * Deferred task that starts the page-in animation.
 */
package com.didi.sdk.business.orderselector.view.timefence

/**
 * 入场动画 Runnable
 */
internal class PageInRunnable(private val fragment: TimeFenceInterceptFragment) : Runnable {
    override fun run() {
        // Skipped when the fragment is no longer added or is being removed.
        if (fragment.isAdded && !fragment.isRemoving) {
            TimeFenceInterceptFragment.animPageIn(fragment)
        }
    }
}
