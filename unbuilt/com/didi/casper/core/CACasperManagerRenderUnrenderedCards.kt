/*
 * Runs, as a coroutine block over a CoroutineScope, a pass that gives each card in a captured list
 * the result of CACasperUtil.renderCard, called with the manager's context. invoke builds a fresh
 * instance through create, which keeps the scope. It then calls invokeSuspend with a successful
 * Unit start value. The body has no suspension point, so when started through invoke the whole
 * list is rendered inside that one call.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.util.CACasperUtil
import kotlin.coroutines.Continuation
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
internal class CACasperManagerRenderUnrenderedCards(
    private val thisManager: CACasperManager,
    private val cards: List<CACasperCardModel?>?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    private var scope: CoroutineScope? = null

    /**
     * Returns Unit when a list was walked, even an empty one, and null only when cards itself is
     * null. It never returns a suspension marker, so the caller has the result at once.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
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
                // If renderCard gives null, the card stays without a result and is rendered again
                // on the next run.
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
            CACasperManagerRenderUnrenderedCards(
                thisManager,
                cards,
                completion as Continuation<Any?>
            )
        // Any value other than a CoroutineScope throws ClassCastException here, before a card is
        // touched.
        newLambda.scope = value as CoroutineScope
        return newLambda
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return ((create(scope, completion) as CACasperManagerRenderUnrenderedCards).invokeSuspend(
            Result.success(
                Unit
            )
        ))
    }
}
