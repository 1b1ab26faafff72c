package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.util.CACasperUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    f = "CACasperManager.kt",
    l = [], i = [], s = [], n = [],
    m = "invokeSuspend", c = "com.didi.casper.core.CACasperManager\$renderViewsByDatas\$6"
    )
/**
 * Suspend block that renders, in list order, each card still lacking a render result.
 */
internal class CACasperManagerRenderViewsByDatas6(
    private val thisManager: CACasperManager,
    private val cards: List<CACasperCardModel?>?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    private var p: CoroutineScope? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        // This body never suspends, so any label other than 0 means it was resumed without being
        // started.
        if (this.label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failure passed in as the start value is rethrown before any card is touched.
        result.getOrThrow()
        // Renders only the cards that have no render result yet; yields null when there are no cards
        return cards?.forEach {
            // Null entries are skipped, and a card rendered once keeps its result, so running this
            // again does not render it twice.
            it?.takeIf { it.renderResult == null }?.let {
                it.renderResult =
                    CACasperUtil.renderCard(thisManager.context, it)
            }
        }
    }

    /**
     * Each start gets a fresh instance sharing the same manager and card list, so runs never share
     * label or scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val newLambda =
            CACasperManagerRenderViewsByDatas6(
                thisManager,
                cards,
                completion as Continuation<Any?>
            )
        newLambda.p = value as CoroutineScope
        return newLambda
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return ((create(p1, p2) as CACasperManagerRenderViewsByDatas6).invokeSuspend(
            Result.success(
                Unit
            )
        ))
    }
}
