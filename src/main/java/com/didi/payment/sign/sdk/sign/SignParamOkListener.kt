/*
 * Dialog confirm action that retries signing with the fragment's current parameters, doing nothing
 * without them.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.base.view.DialogCallbacks

class SignParamOkListener(private val fragment: SignWithUIFragment) : DialogCallbacks.OkListener {

    override fun onOk() {
        if (fragment.getSignParam() != null) {
            val param = fragment.getSignParam()
            fragment.sign(param!!)
        }
    }
}
