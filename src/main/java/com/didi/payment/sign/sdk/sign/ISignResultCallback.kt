/*
 * Declares a single callback invoked when signing completes successfully.
 */
package com.didi.payment.sign.sdk.sign

interface ISignResultCallback {
    fun onSignSuccess()
}
