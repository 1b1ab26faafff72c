/*
 * Groups order selector defaults, durations, description strings and an error code in a companion
 * object, so they are read without an instance. Most members are compile-time constants. The two
 * description strings are not: the companion loads both through ResourcesHelper when it is first
 * initialized. ResourcesHelper must therefore be able to return strings before either description
 * is first read.
 */
package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.ResourcesHelper

class OrderSelectorConstants {

    companion object {
        // 获取当前订单选择页的距离上限
        const val DEFAULT_DISTANCE_LIMIT = 80

        const val DEFAULT_DIFF_ON_MODIFY_TIME = 3000

        // 订单被抢的告知时长（单位：s）
        const val GRAB_NOTICE_DURATION_IN_SECONDS = 30

        const val DEFAULT_RESERVE_TIME = 0L

        const val DEFAULT_PASSING_DEGREE_ON_NO_GRAB = 5

        // 分页的默认索引
        const val DEFAULT_PAGING_INDEX = 30 * 60

        const val DEFAULT_SELECTED_PASSING_DEGREE = 0

        const val DEFAULT_SELECTED_TIME_RANGE = -1

        // 默认分页大小
        const val DEFAULT_PAGING_SIZE = 10

        // 关闭提示的阈值（单位：s）
        const val CLOSE_ALERT_THRESHOLD_IN_SECOND = 3 * 60L

        // 自动刷新的描述
        val AUTO_REFRESH_DESC: String = ResourcesHelper.getString(R.string.auto_refresh_desc)

        // 关闭提示的描述
        val CLOSE_ALERT_DESC: String = ResourcesHelper.getString(R.string.order_selector_close_notice_desc)

        // 默认排序方式
        const val DEFAULT_ORDER_SORT_TYPE = 0

        /**
         * This is a Long, as CLOSE_ALERT_THRESHOLD_IN_SECOND is (3 * 60L, which is 180), while
         * GRAB_NOTICE_DURATION_IN_SECONDS is an Int.
         */
        const val AUTO_REFRESH_DURATION_IN_SECOND = 30L

        class ErrorNo {
            companion object {
                // 非法的预约单详情
                const val RESPONSE_ILLEGAL_RESERVE_ORDER_DETAIL = 505122
            }
        }
    }


}
