/*
 * The two layouts a sub passenger view can take, stored through setViewType.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo

/** How the sub passenger view lays out: beside the navigation, or on its own. */
enum class ViewType {
    NAV_VIEW,
    NOMAl_VIEW
}
