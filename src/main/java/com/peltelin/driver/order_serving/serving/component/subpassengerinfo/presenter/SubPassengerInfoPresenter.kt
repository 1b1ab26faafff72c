/*
 * Keeps a sub passenger view in step with serial order broadcasts and opens the sub travel detail
 * page for the current serial order. onCreatePage hides the view, hands this presenter to the view
 * and registers the receiver. setView has to come first, because every view call is skipped while
 * no view is set. The receiver then shows or hides the view and records the serial order id, which
 * later navigation reads. onDestroyPage unregisters the receiver.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.ISubPassengerInfoView
import com.peltelin.driver.order_serving.serving.util.PageRouter
import com.peltelin.driver.order_serving.serving.util.ServingContext
import com.peltelin.driver.order_serving.traveldetail.SubTravelDetailPage
import com.peltelin.driver.util.PsgTrackUtils

class SubPassengerInfoPresenter(context: Context) {
    /**
     * Holds STATUS_VISIBLE or STATUS_GONE. Only the receiver and onCreatePage change it, and
     * changeViewByNavStatus reads it.
     */
    private var mVisibleStatus = 0
    private var mView: ISubPassengerInfoView? = null
    /**
     * Stays null until a show broadcast arrives. A later show replaces it, and a hide broadcast
     * leaves it as it is.
     */
    private var mSerialOid: String? = null
    private var isSerialOrder = false

    // Shows or hides the sub passenger view when a serial order is received or dropped
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_serial_received_view_show" -> {
                    PsgTrackUtils.trackSerialViewShow()
                    isSerialOrder = true
                    mSerialOid = intent.getStringExtra("param_serial_strive_oid")
                    mVisibleStatus = STATUS_VISIBLE
                    mView?.setViewVisible(View.VISIBLE)
                    mView?.setSubPsgTitleInfo(context.getString(R.string.serial_finish_btn))
                }
                "action_serial_received_view_hide" -> {
                    mVisibleStatus = STATUS_GONE
                    mView?.setViewVisible(View.GONE)
                }
            }
        }
    }

    private fun registerBroadcast() {
        BroadcastUtil.registerReceiver(mReceiver, listOf("action_serial_received_view_show", "action_serial_received_view_hide"))
    }

    private fun dismissSubPsgView() {
        mView?.setViewVisible(View.GONE)
    }

    fun setView(view: ISubPassengerInfoView) {
        mView = view
    }

    private fun updateGlobalView(content: String) {
        mView?.setSubPsgTitleInfo(content)
    }

    fun onCreatePage() {
        updateGlobalDataAndView()
        mView?.setPresenter(this)
        registerBroadcast()
    }

    private fun updateGlobalDataAndView() {
        mVisibleStatus = STATUS_GONE
        dismissSubPsgView()
    }

    fun changeViewByNavStatus(isNav: Boolean) {
        // Nav changes are ignored while the view is hidden, so the view type is only updated by
        // the next nav change after a show broadcast.
        if (mVisibleStatus == STATUS_VISIBLE) {
            mView?.setViewType(if (isNav) ViewType.NAV_VIEW else ViewType.NOMAl_VIEW)
        }
    }

    fun onDestroyPage() {
        BroadcastUtil.unregisterReceiver(mReceiver)
    }

    fun forwardToSubTravelDetailPage(context: Context?) {
        PsgTrackUtils.trackSubTravelDetailClick()
        val bundle = Bundle()
        bundle.putString("params_oid", mSerialOid)
        // The caller must pass a ServingContext or null, since any other Context type makes this
        // cast throw a ClassCastException.
        PageRouter.openPage(SubTravelDetailPage::class.java, bundle, context as ServingContext?)
    }

    companion object {
        const val STATUS_VISIBLE = 1
        const val STATUS_GONE = 0
    }
}
