/*
 * Notifies FragmentHelper only after the page-out animation has ended, so the fragment's exit
 * waits for the animation to finish.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.didi.sdk.foundation.tools.FragmentHelper

/**
 * 出场结束的回调
 */
internal class PageOutListener(private val fragment: TimeFenceInterceptFragment) :
        AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        FragmentHelper.onPageOutFinished(fragment)
    }
}
