/*
 * Turns a JSONArray into card models through CACasperCardParser, shaped like a coroutine body.
 * invoke builds a fresh instance over the same array and runs the parse at once, without ever
 * suspending.
 */
package com.didi.casper.core.business

import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.business.model.CACasperCardParser
import kotlin.coroutines.Continuation
import org.json.JSONArray

/** Parses the card models contained in a feeds JSON array. */
class CardParseCoroutine(private val array: JSONArray) {
    fun invokeSuspend(result: Any?): List<CACasperCardModel> {
        // Parse exceptions are not caught here and go straight to the caller.
        val cards = CACasperCardParser.parse(array)

        return cards
    }

    /**
     * Returns the parsed list directly rather than a suspension marker.
     */
    operator fun invoke(scope: Any?, continuation: Any?): Any? {
        // Throws ClassCastException unless continuation is a Continuation; scope is ignored.
        return create(scope, (continuation as Continuation<*>)).invokeSuspend(Unit)
    }

    /**
     * Ignores both arguments; the new instance shares the same array.
     */
    fun create(value: Any?, completion: Continuation<*>): CardParseCoroutine {
        return CardParseCoroutine(array)
    }
}
