package com.didi.payment.sign.view.dialog

import android.view.View

internal class DataClickListener (private val dialog: SignSuccessDialog): View.OnClickListener {
    // Only reacts and dismisses when the dialog data carries a url.
    override fun onClick(view: View?) {
        dialog.run {
            data?.url?.let {
                // A null dataCallback still dismisses once a url is present.
                dataCallback?.invoke(it)
                dismiss()
            }
        }
    }
}
