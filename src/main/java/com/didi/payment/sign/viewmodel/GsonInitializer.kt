/*
 * The lazy supplier of the view model's Gson; the lazy property keeps the first instance.
 */
package com.didi.payment.sign.viewmodel

import com.google.gson.Gson

internal object GsonInitializer:Function0<Gson> {
    override fun invoke(): Gson {
        // Supplies a new default Gson instance on every call.
        return Gson()
    }
}
