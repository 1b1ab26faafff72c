/*
 * Click handler that stores, under the given key, whether the fragment's input field is non-empty,
 * then closes the page without cancelling the order.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.view.View

import com.didi.sdk.tools.utils.TextUtils
import com.peltelin.driver.util.PreferenceUtil

class SaveAndCloseListener(
    private val fragment: CancelConfirmFragment,
    private val key: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        PreferenceUtil.saveBoolean(
            !TextUtils.isEmpty(fragment.inputView.text),
            key
        )
        fragment.closePage()
    }
}
