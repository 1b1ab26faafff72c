/*
 * An immutable event record that can be built only through the companion's create overloads. Each
 * overload decides which of the optional fields get set.
 */
package com.didi.sdk.business.orderselector.event.data

import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.model.RequestEnv
import com.didi.sdk.business.orderselector.model.SelectableOrderGrabResult

/** An event of the order selector's list: its code, the order and what the grab answered. */
class SelectorEvent private constructor(
    val code: Int,
    val order: BroadOrder?,
    val result: SelectableOrderGrabResult? = null,
    val data: SelectableOrderGrabResult.Data? = null,
    val env: RequestEnv? = null,
) {
    companion object {
        @JvmStatic
        fun create(code: Int, order: BroadOrder?) = SelectorEvent(code, order)

        @JvmStatic
        fun create(code: Int, order: BroadOrder?, result: SelectableOrderGrabResult, env: RequestEnv) =
            SelectorEvent(code, order, result = result, env = env)

        @JvmStatic
        fun create(code: Int, order: BroadOrder?, data: SelectableOrderGrabResult.Data, env: RequestEnv) =
            SelectorEvent(code, order, data = data, env = env)
    }
}
