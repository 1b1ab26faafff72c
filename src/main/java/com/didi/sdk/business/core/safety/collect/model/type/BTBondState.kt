/*
 * Source-only IntDef annotation that lets lint limit Bluetooth bond-state ints to three constants;
 * BONDING is 2 and BONDED is 1, so the numbers do not follow pairing order.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef

/**
 * 蓝牙配对状态：取值"未配对"/"配对中"/"已配对"
 */
@MustBeDocumented
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
)
@IntDef(BTBondState.UN_BONDED, BTBondState.BONDING, BTBondState.BONDED)
@Retention(AnnotationRetention.SOURCE)
annotation class BTBondState {
    companion object {
        /** 未配对 */
        const val UN_BONDED = 0
        /** 配对中 */
        const val BONDING = 2
        /** 已配对 */
        const val BONDED = 1
    }
}
