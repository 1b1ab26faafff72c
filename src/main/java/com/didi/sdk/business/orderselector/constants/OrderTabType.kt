/*
 * The only tab; grab requests send its name as the tab parameter.
 */
package com.didi.sdk.business.orderselector.constants

/** The tabs of the order selector. */
enum class OrderTabType {
    HH_SELECTOR,
}
