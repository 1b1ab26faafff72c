/*
 * Pairs a page kind with an optional server message; DISALLOW is the only kind.
 */
package com.didi.sdk.business.orderselector.model

/** Which page the order selector shows, with the server's message for it. */
class OrderSelectorPageType(val type: Type, val message: String?) {
    enum class Type {
        DISALLOW,
    }
}
