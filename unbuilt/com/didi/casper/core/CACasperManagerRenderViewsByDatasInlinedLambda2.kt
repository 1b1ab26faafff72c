package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class CACasperManagerRenderViewsByDatasInlinedLambda2(
    private val maxRenderTime: Ref.LongRef,
    private val sdkRenderDurationParams: MutableMap<CACasperCardModel, Long>
) : Lambda<Unit>(2),
    (CACasperCardModel, Long) -> Unit {

    override fun invoke(p1: CACasperCardModel, p2: Long) {
        recordMaxRenderDuration(p1, p2)
    }

    /**
     * Running maximum: durations 30, 80, 50 store 30, 80, 80, so each card maps to the largest
     * duration seen so far.
     */
    fun recordMaxRenderDuration(cardModel: CACasperCardModel, renderDuration: Long) {
        maxRenderTime.element = Math.max(maxRenderTime.element, renderDuration)
        sdkRenderDurationParams[cardModel] = maxRenderTime.element
    }
}
