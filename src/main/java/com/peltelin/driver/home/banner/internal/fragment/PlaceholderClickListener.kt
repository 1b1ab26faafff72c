/*
 * Routes a click to the fragment's closeAll. Nothing happens when the fragment is not hosted in
 * the popup dialog.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.view.View

/** A tap on the space around the banner closes the popup with all its banners. */
internal class PlaceholderClickListener(private val fragment: PopupWebViewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.closeAll()
    }
}
