/*
 * Source-only IntDef annotation for switch states with the same numbering as GrantStatus (CLOSE 0,
 * OPEN 1, UNKNOWN 2); lint flags other literals wherever it is applied.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

/**
 * 开关状态
 */
@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
)
@IntDef(ToggleStatus.CLOSE, ToggleStatus.OPEN, ToggleStatus.UNKNOWN)
@Retention(AnnotationRetention.SOURCE)
annotation class ToggleStatus {
    companion object {
        /** 关 */
        const val CLOSE = 0
        /** 开启 */
        const val OPEN = 1
        /** 未知 */
        const val UNKNOWN = 2
    }
}
