/*
 * Makes the fragment's content layout visible as soon as an animation starts, so the content
 * appears while the animation runs.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.sdk.business.orderselector.R

/**
 * 显示 ContentView
 */
internal class ContentVisibleListener(private val fragment: TimeFenceInterceptFragment) :
        AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        // requireView throws if the fragment has no view when the animation starts.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.contentView).apply {
            visibility = View.VISIBLE
        }
    }
}
