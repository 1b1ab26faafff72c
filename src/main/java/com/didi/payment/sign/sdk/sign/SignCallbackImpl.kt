/*
 * Forwards signing lifecycle events to the UI fragment: showing a loading tip, starting a data
 * pull, and passing results on.
 */
package com.didi.payment.sign.sdk.sign

import android.content.Context
import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.callback.SignCallback

class SignCallbackImpl(private val fragment: SignWithUIFragment) : SignCallback {

    override fun onPullStart() {
        // When the fragment has no context, no loading tip is shown.
        val context: Context? = fragment.getContext()
        if (context != null) {
            val tips = context.getString(R.string.wallet_toast_sign_result_loading)
            fragment.showLoading(tips, false)
        }
    }

    override fun onRealSign() {
        // Prevents a second pull from starting while one is already running.
        if (!fragment.isPulling) {
            fragment.pullData()
        }
    }

    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        fragment.notifyResult(errCode, errMsg, data)
    }
}
