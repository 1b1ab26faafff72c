/*
 * Routes a dialog button click to one of two optional Runnable actions.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * 点击回调
 */
private class DialogClickListener(val onPositiveClick: Runnable?, val onNegativeClick: Runnable?): DialogServiceProvider.OnClickListener {
    /**
     * extraCode and extraText are not used.
     */
    override fun onClick(buttonType: Int, extraCode: Int, extraText: String?) {
        // 1 为确认按钮
        if (buttonType == 1) {
            onPositiveClick?.run()
        } else {
            onNegativeClick?.run()
        }
    }

}
