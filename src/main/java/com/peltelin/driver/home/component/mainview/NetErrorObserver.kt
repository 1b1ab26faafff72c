/*
 * Switches the home screen between the list and the network-error layout as an observed Boolean
 * changes. True hides the RecyclerView and shows net_error_layout, and false does the reverse, so
 * one of the two is visible after each call.
 */
package com.peltelin.driver.home.component.mainview

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R

internal class NetErrorObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(isNetError: Boolean) {
        updateNetError(isNetError)
    }

    /**
     * requireView() throws when the fragment has no view, so this must run only while the view
     * exists.
     */
    fun updateNetError(isNetError: Boolean) {
        if (isNetError) {
            fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error_layout).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.net_error_layout).visibility = View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).visibility = View.VISIBLE
        }
    }

}
