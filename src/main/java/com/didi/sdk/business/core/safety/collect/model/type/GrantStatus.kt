/*
 * Source-only IntDef annotation that limits grant-state ints to DENIED 0, GRANTED 1 or UNKNOWN 2,
 * so an unknown state stays distinct from a denial.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

/**
 * 授权状态
 */
@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
)
@IntDef(GrantStatus.DENIED, GrantStatus.GRANTED, GrantStatus.UNKNOWN)
@Retention(AnnotationRetention.SOURCE)
annotation class GrantStatus {
    companion object {
        /** 未开启 */
        const val DENIED = 0
        /** 开启 */
        const val GRANTED = 1
        /** 未知 */
        const val UNKNOWN = 2
    }
}
