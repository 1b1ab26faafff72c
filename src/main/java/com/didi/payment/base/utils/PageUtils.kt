/*
 * Exposes finishActivity to Java as a static call, and never calls finish twice on a page that is
 * already finishing.
 */
package com.didi.payment.base.utils

import androidx.fragment.app.FragmentActivity

/** Page helpers of the payment screens. */
object PageUtils {
    /** Closes activity, if there is one and it is not already closing. */
    @JvmStatic
    fun finishActivity(activity: FragmentActivity?) {
        if (activity != null && !activity.isFinishing) activity.finish()
    }
}
