/*
 * Function object over a card and a start time whose only state is a caller-owned Ref.LongRef, so
 * all recorders sharing that ref keep one common batch start.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Ref

internal class CACasperManagerBatchRenderStartRecorder(private val renderStartTime: Ref.LongRef) : (CACasperCardModel, Long) -> Long {

    override fun invoke(card: CACasperCardModel, startTime: Long): Long {
        return recordBatchRenderStart(card, startTime)
    }

    // Keeps the first batch start time that was reported
    fun recordBatchRenderStart(card: CACasperCardModel, element: Long): Long {
        // Zero means unset, so a reported 0 is never kept. For example, reports of 0, 500, 700
        // keep 500.
        if (renderStartTime.element == 0L)
            renderStartTime.element = element
        // Returns the kept time, not the reported one: a report of 700 after 500 was kept returns
        // 500.
        return renderStartTime.element
    }
}
