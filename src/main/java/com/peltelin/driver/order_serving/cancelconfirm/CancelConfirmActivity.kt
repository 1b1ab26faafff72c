/*
 * Hosts the cancel-confirmation screen. actionStart puts the order id and reassign info into the
 * launch intent. onCreate inflates the layout, adds a CancelConfirmFragment that takes those
 * extras as its arguments, and registers the activity with ActivityCollector. Map and lock-screen
 * display are switched off for this page, and back simply finishes it.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.ActivityCollector
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse

class CancelConfirmActivity : BaseRawActivity() {

    override fun isServing(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        canShowOnLockScreenFlag =
                BaseRawActivity.MapPageScene.Builder().setCanShow(false).build()

        canShowOnLockScreen = false
        showMapPage = false

        setContentView(R.layout.activity_order_cancel_confirm)
        // The fragment's arguments are the launching intent's extras, so the params_oid and
        // params_data values written by actionStart reach it.
        addFragment(this, R.id.activity_order_cancel_confirm, CancelConfirmFragment().apply {
            arguments = intent.extras
        });
        ActivityCollector.getInstance().addActivity(this)
    }

    override fun onBackPressed() {
        finish()
    }

    fun addFragment(activity: FragmentActivity, resourceId: Int, fragment: Fragment) {
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        // The fragment is tagged with its simple class name, and commit() schedules the add rather
        // than running it at once.
        beginTransaction.add(resourceId, fragment, fragment.javaClass.simpleName)
        beginTransaction.commit()
    }

    companion object {

        @JvmStatic
        fun actionStart(context: Context?, orderId: String, reassignInfo: PreCancelInfoResponse.CancelInfo.ReassignInfo) {
            // Without a caller context, start from the activity currently on top
            (context ?: BaseRawActivity.getTopActivity()).let {
                val intent = Intent(it, CancelConfirmActivity::class.java)
                intent.putExtra("params_oid", orderId)
                intent.putExtra("params_data", reassignInfo)

                // An activity started from a non-Activity context, such as an application context,
                // needs FLAG_ACTIVITY_NEW_TASK.
                if (it !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                it.startActivity(intent)
            }
        }
    }
}
