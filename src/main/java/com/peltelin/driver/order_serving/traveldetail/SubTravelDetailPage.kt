/*
 * Shows a sub order's travel detail as a single white TextView filling the page, whose text is the
 * formatted title resource with the order id from the fragment's arguments.
 */
package com.peltelin.driver.order_serving.traveldetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.peltelin.driver.R

/** The travel detail of a sub (serial) order: its order id, from the "params_oid" argument. */
class SubTravelDetailPage : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            // Without arguments or without "params_oid", an empty string is formatted into the
            // title instead.
            text = getString(R.string.sub_travel_detail_title, arguments?.getString("params_oid") ?: "")
        }
}
