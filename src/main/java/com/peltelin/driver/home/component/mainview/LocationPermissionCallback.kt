/*
 * Sets the location refresh interval once location permission is granted, using 1000L while
 * OnlineStateService reports online and 36000L otherwise; a denial leaves the interval unchanged.
 */
package com.peltelin.driver.home.component.mainview

import com.didi.sdk.business.api.LocationRefreshService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.PermissionServiceProvider

class LocationPermissionCallback : PermissionServiceProvider.CheckCallback {
    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
        val onlineStateService = OnlineStateService.getInstance()
        // Shorter interval while online
        var interval = if (onlineStateService.isOnline()) 1000L else 36000L
        LocationRefreshService.getInstance().setRefreshInterval(interval)
    }

    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
    }
}
