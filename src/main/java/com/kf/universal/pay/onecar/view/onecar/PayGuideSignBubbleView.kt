/*
 * A tappable bubble whose click listener is installed once at construction. Through the companion,
 * the listener reads whatever action the view holds at the time.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The bubble that guides to signing a pay agreement: a tap runs its sign action. */
class PayGuideSignBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Public and mutable, so the page can set or replace the action at any time after
     * construction.
     */
    var signAction: (() -> Unit)? = null

    init {
        // The listener gets the view, not the action, so a later change to signAction is still
        // seen.
        setOnClickListener(PayGuideSignBubbleClickListener(this))
    }

    companion object {
        fun getSignAction(view: PayGuideSignBubbleView): (() -> Unit)? = view.signAction
    }
}
