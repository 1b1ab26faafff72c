/*
 * Forwards a click to the sign action read from the bubble view, if one is set.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.view.View

internal class PayGuideSignBubbleClickListener(
    private val bubbleView: PayGuideSignBubbleView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        PayGuideSignBubbleView.getSignAction(bubbleView)?.invoke()
    }
}
