/*
 * Marks fields, functions and parameters that hold a bubble type code. It exists only in source
 * and leaves nothing at runtime.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class BubbleType {
    companion object {
        const val BUBBLE_TYPE_NO_STOP = 1
        const val BUBBLE_TYPE_WAIT_PASSENGER = 2
    }
}
