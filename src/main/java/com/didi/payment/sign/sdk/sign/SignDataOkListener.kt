/*
 * Dialog confirm action that restarts signing with the stored data and extra, using the fragment's
 * sign parameters.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.base.view.DialogCallbacks

class SignDataOkListener(private val fragment: SignWithUIFragment, private val signData: String?, private val signExtra: String?) : DialogCallbacks.OkListener {

    override fun onOk() {
        // The click does nothing if the fragment has no sign parameters.
        if (fragment.getSignParam() != null) {
            val param = fragment.getSignParam()
            fragment.startSign(param!!.channelId, fragment.getSceneId(), signData, signExtra)
        }
    }
}
