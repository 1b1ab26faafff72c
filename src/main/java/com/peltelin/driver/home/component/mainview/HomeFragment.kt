/*
 * Builds the home screen from HomeViewModel's LiveData. The list, the network error and the page
 * info each get an observer tied to the view's lifecycle, so the observers go away with the view
 * and come back with a new one. The page info feeds the header and the popup banners. The
 * ViewModel remembers which page info has already shown banners, so rebuilding the view does not
 * bring the popup back. Taps on the location and error views refresh the page, and so does a start
 * that has no page yet.
 */
package com.peltelin.driver.home.component.mainview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.model.LocationPermissionDescriptor
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeViewModel
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.home.component.mainview.widgets.header.HomeJinGangView
import com.peltelin.driver.other.upgrade.UpgradeManager

/** The home screen: the header, the location refresh button, the home list and the popup banners. */
class HomeFragment : Fragment() {
    var adapter: HomeListAdapter? = null
    /**
     * Scoped to this fragment, so the model and its LiveData values outlive a view rebuild or a
     * configuration change.
     */
    val homeViewModel: HomeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = null
        view.findViewById<RecyclerView>(R.id.homeListView).layoutManager = LinearLayoutManager(requireContext())
        homeViewModel.homeList.observe(viewLifecycleOwner, HomeListObserver(this))
        homeViewModel.netError.observe(viewLifecycleOwner, NetErrorObserver(this))
        val jinGang = view.findViewById<HomeJinGangView>(R.id.home_jin_gang)
        homeViewModel.pageInfo.observe(viewLifecycleOwner) {
            jinGang.bind(it.data?.jinGang)
            // LiveData hands its last value to every new observer, so the same object arrives
            // again after a rebuild. The identity check shows banners only for a newly loaded page
            // info.
            if (homeViewModel.bannersShown !== it) showBanners(it.data?.popupBanner?.banners)
            homeViewModel.bannersShown = it
        }
        view.findViewById<View>(R.id.home_loc_refresh).setOnClickListener { homeViewModel.refresh() }
        view.findViewById<View>(R.id.net_error_layout).setOnClickListener { homeViewModel.refresh() }
        PermissionServiceProvider.getInstance().check(requireContext(), LOCATION, LocationPermissionCallback())
        // A restored fragment keeps the ViewModel's page, so it reloads only when there is none
        // yet. A first start always loads.
        if (savedInstanceState == null || homeViewModel.pageInfo.value == null) homeViewModel.refresh()
        // The update check runs on a fresh start only, not again when the fragment is restored.
        if (savedInstanceState == null) UpgradeManager(requireActivity()).checkUpdate(false)
    }

    /** Shows the popup banners, unless there are none or their popup is up already. */
    private fun showBanners(banners: List<PopupBannerItem.Data>?) {
        // The tag lookup keeps a second popup from stacking on one still showing, such as one the
        // fragment manager restored.
        if (banners.isNullOrEmpty() || childFragmentManager.findFragmentByTag(PopupDialogFragment.TAG) != null) return
        PopupDialogFragment.newInstance(banners).show(childFragmentManager, PopupDialogFragment.TAG)
    }

    companion object {
        private val LOCATION = LocationPermissionDescriptor()
    }
}
