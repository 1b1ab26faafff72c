/*
 * Keeps the home RecyclerView in step with observed list data. The first update creates a
 * HomeListAdapter, stores it on the fragment and attaches it to the view, and later updates reuse
 * that adapter.
 */
package com.peltelin.driver.home.component.mainview

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R
import com.peltelin.driver.util.ListHelper

internal class HomeListObserver(private val fragment: HomeFragment) : Observer<List<HomeListAdapter.ItemData>> {

    override fun onChanged(list: List<HomeListAdapter.ItemData>) {
        updateList(list)
    }

    fun updateList(list: List<HomeListAdapter.ItemData>) {
        // Create and attach the adapter the first time data arrives
        val adapter = fragment.adapter ?: HomeListAdapter().also {
            fragment.adapter = it
            fragment.requireView().findViewById<RecyclerView>(R.id.homeListView).adapter = it
        }
        adapter.updateList(list)
        // Only first-page data notifies ListHelper; later pages update just the adapter.
        if (fragment.homeViewModel.isFirstPage) {
            ListHelper.getInstance().notifyListChanged()
        }
    }
}
