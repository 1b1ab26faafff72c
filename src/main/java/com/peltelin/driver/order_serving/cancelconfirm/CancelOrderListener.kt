/*
 * Click handler that stores, under the given key, whether the fragment's input field holds any
 * text, then asks the presenter to cancel the fragment's order.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.view.View

import com.didi.sdk.tools.utils.TextUtils
import com.peltelin.driver.util.PreferenceUtil

class CancelOrderListener(
    private val fragment: CancelConfirmFragment,
    private val key: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        PreferenceUtil.saveBoolean(
            !TextUtils.isEmpty(fragment.inputView.text),
            key
        )
        fragment.presenter.cancelOrder(fragment.orderId)
    }
}
