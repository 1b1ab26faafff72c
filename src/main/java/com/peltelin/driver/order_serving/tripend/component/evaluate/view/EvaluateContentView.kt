/*
 * Builds a vertical, horizontally centered tile in code: a 96 by 96 network image above a text.
 * The icon starts hidden. setIcon shows it for a satisfaction option, and bindQuestion keeps it
 * hidden for a question's answer; each records the state it was given alongside the order and
 * question ids.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/** One option or answer of the trip evaluation: its icon (for options) and its text. */
class EvaluateContentView(context: Context) : LinearLayout(context) {
    val icon = NetImageView(context)
    val tip = KfTextView(context)
    private var oid: String? = null
    private var questionId: String? = null
    private var answerState = 0
    private var state = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Padding, icon size and margin are raw pixel values, which is the unit these calls take.
        setPadding(8, 16, 8, 16)
        addView(icon, LayoutParams(96, 96).apply { bottomMargin = 8 })
        tip.gravity = Gravity.CENTER_HORIZONTAL
        addView(tip)
        icon.visibility = GONE
    }

    fun setOid(oid: String?) {
        this.oid = oid
    }

    /** An answer of a question: no icon, only its text. */
    fun bindQuestion(status: Int, answerState: Int, answerText: String?, questionId: String?) {
        this.answerState = answerState
        this.questionId = questionId
        icon.visibility = GONE
        tip.text = answerText
    }

    fun setTipText(text: String?) {
        tip.text = text
    }

    fun setIcon(state: Int, url: String?) {
        this.state = state
        icon.visibility = VISIBLE
        icon.setImageRealUrl(url)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the view's context
     * through ContextCompat.
     */
    fun setTipColor(colorRes: Int) {
        tip.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
