/*
 * Runs, as a coroutine block over a CoroutineScope, a single call to render on the manager's
 * renderer and then completes with Unit. invoke builds a fresh instance through create, which
 * stores the scope. It then runs invokeSuspend with a successful Unit start value. As the block
 * never suspends, render runs inside the invoke call itself.
 */
package com.didi.casper.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    f = "CACasperManager.kt",
    l = [],
    i = [],
    s = [],
    n = [],
    m = "invokeSuspend",
    c = "com.didi.casper.core.CACasperManager\$renderViewsByDatas\$7"
)
/**
 * Suspend block that asks the manager's renderer to render, taking no card data of its own.
 */
internal class CACasperManagerRunRenderer(private val thisManager: CACasperManager, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label = 0

    private var scope: CoroutineScope? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (this.label != 0) {
            // The body has no suspension point, so a non-zero label means a resume arrived before
            // a start.
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            // A failed start value is rethrown here, so render is not reached.
            result.getOrThrow()
            // getRenderer is called only when the block runs, so the renderer in place at that
            // moment is used, not the one present when the block was built.
            thisManager.getRenderer().render()
            return Unit
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val newLambda = CACasperManagerRunRenderer(
            thisManager,
            completion as Continuation<Any?>
        )
        // The scope value must be a CoroutineScope, otherwise this cast throws.
        newLambda.scope = value as CoroutineScope
        return newLambda
    }

    /**
     * Gives Unit on success, and an exception thrown by render leaves through this call.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return ((create(scope, completion) as CACasperManagerRunRenderer).invokeSuspend(
            Result.success(
                Unit
            )
        ))
    }
}
