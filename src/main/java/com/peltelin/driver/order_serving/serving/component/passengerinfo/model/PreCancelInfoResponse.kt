/*
 * Nests the reassign offer shown by the cancel confirmation page; only that offer is modelled.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.model

import java.io.Serializable

/** What the app knows before the driver cancels an order. */
class PreCancelInfoResponse {
    /**
     * ReassignInfo is read back as a Serializable from the confirmation page's "params_data"
     * argument.
     */
    class CancelInfo {
        /** The offer to reassign the order instead of cancelling it. */
        class ReassignInfo(val content: String? = null) : Serializable
    }
}
