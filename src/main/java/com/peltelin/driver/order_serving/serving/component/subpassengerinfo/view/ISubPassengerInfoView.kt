/*
 * The contract SubPassengerInfoPresenter drives. setViewVisible takes a View visibility constant
 * such as View.GONE.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter

/** The view of the serial order's passenger, which SubPassengerInfoPresenter drives. */
interface ISubPassengerInfoView {
    /**
     * Implementations wire their tap to the presenter here.
     */
    fun setPresenter(presenter: SubPassengerInfoPresenter)

    fun setViewVisible(visibility: Int)

    fun setSubPsgTitleInfo(title: String)

    fun setViewType(type: ViewType)
}
