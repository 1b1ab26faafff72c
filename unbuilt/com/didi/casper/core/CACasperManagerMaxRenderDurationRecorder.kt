/*
 * Function object that folds each reported render duration into a caller-owned running maximum,
 * and stores that maximum in a caller-owned map under the reported card.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Ref

internal class CACasperManagerMaxRenderDurationRecorder(
    private val maxRenderTime: Ref.LongRef,
    private val sdkRenderDurationParams: MutableMap<CACasperCardModel, Long>
) : (CACasperCardModel, Long) -> Unit {

    override fun invoke(card: CACasperCardModel, duration: Long) {
        recordMaxRenderDuration(card, duration)
    }

    /**
     * Running maximum: durations 30, 80, 50 store 30, 80, 80, so each card maps to the largest
     * duration seen so far.
     */
    fun recordMaxRenderDuration(cardModel: CACasperCardModel, renderDuration: Long) {
        maxRenderTime.element = Math.max(maxRenderTime.element, renderDuration)
        // The maximum is shared by all cards, so card B reported at 50 after card A at 80 is
        // stored as 80.
        sdkRenderDurationParams[cardModel] = maxRenderTime.element
    }
}
