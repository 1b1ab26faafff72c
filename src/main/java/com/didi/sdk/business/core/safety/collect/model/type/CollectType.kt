/*
 * Source-only IntDef annotation that limits annotated parameters, fields and function results to
 * the collected data kinds BLUETOOTH (1) and WIFI (2).
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

/**
 * 采集的数据类型：取值：蓝牙、Wifi
 */
@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
)
@IntDef(CollectType.BLUETOOTH, CollectType.WIFI)
@Retention(AnnotationRetention.SOURCE)
annotation class CollectType {
    companion object {
        /** 蓝牙 */
        const val BLUETOOTH = 1
        /** Wifi */
        const val WIFI = 2
    }
}
