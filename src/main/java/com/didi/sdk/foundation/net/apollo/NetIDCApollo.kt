/*
 * Reports the IDC degrade switch; isAllow always returns false.
 */
package com.didi.sdk.foundation.net.apollo

/**
 * IDC 降级开关，当前始终关闭
 */
class NetIDCApollo {
    companion object{
        @JvmStatic
        fun isAllow(): Boolean{
            return false
        }
    }
}
