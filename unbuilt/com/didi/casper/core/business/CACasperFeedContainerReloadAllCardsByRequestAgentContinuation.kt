/*
 * Holds the suspended state of reloadAllCardsByRequestAgent between resumptions. label records the
 * step reached, the L fields keep locals, and result carries the value the step resumes with. Each
 * resumption calls the container method again with this same object.
 */
package com.didi.casper.core.business

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CACasperFeedContainerReloadAllCardsByRequestAgentContinuation(
    private val container: CACasperFeedContainer,
    private val complete: Continuation<Any?>?
) : ContinuationImpl(complete) {
    /**
     * Starts at 0, which the method reads as a fresh call.
     */
    var label: Int = 0

    /**
     * These hold values that must survive a suspension.
     */
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null

    /**
     * Stores the whole Result wrapper, so a failure from the awaited step reaches the method
     * through it.
     */
    var result: Any? = null

    /**
     * Re-enters reloadAllCardsByRequestAgent with this object, which resumes from the step stored
     * in label.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks a resumed call
        this.label = this.label or Int.MIN_VALUE
        return container.reloadAllCardsByRequestAgent(this)
    }
}
