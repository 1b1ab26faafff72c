/*
 * Click handler that invokes the dialog's optional callback, then dismisses the dialog either way.
 */
package com.didi.payment.sign.view.dialog

import android.view.View

internal class CallbackClickListener (private val dialog: SignSuccessDialog): View.OnClickListener {
    override fun onClick(view: View?) = dialog.run {
        callback?.invoke()
        dismiss()
    }
}
