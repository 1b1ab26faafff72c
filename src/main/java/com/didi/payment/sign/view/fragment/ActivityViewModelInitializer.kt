/*
 * Supplies SignMarketingInfoFragment's lazy view model. Because the model is fetched from the
 * activity's ViewModelProvider, every fragment in one activity gets the same instance.
 */
package com.didi.payment.sign.view.fragment

import androidx.lifecycle.ViewModelProviders
import com.didi.payment.sign.viewmodel.SignMarketingViewModel

internal class ActivityViewModelInitializer (private val fragment: SignMarketingInfoFragment):Function0<SignMarketingViewModel> {
    // The view model is shared with the hosting activity.
    override fun invoke() = fragment.run {
        // requireActivity throws if the fragment is detached, so invoke only while attached.
        ViewModelProviders.of(requireActivity()).get(SignMarketingViewModel::class.java)
    }
}
