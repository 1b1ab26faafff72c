/*
 * Dialog confirm action that closes the given activity through PageUtils, leaving the signing
 * page.
 */
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.utils.PageUtils
import com.didi.payment.base.view.DialogCallbacks

class SignExitListener(private val activity: FragmentActivity?) : DialogCallbacks.OkListener {

    override fun onOk() {
        PageUtils.finishActivity(activity)
    }
}
