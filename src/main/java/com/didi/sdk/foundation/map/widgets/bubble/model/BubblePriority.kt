/*
 * Marks fields, functions and parameters that hold a bubble priority. It has source retention, so
 * it is absent from compiled classes.
 */
package com.didi.sdk.foundation.map.widgets.bubble.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class BubblePriority {
    companion object {
        const val BUBBLE_PRIORITY_NO_STOP = 2
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 3
    }
}
