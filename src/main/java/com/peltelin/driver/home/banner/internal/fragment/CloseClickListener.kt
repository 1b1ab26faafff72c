/*
 * Routes a click to the fragment's close, which goes through the parent popup's banner listener.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.view.View

/** The banner's close button: closes this banner (the popup shows the next one or ends). */
internal class CloseClickListener(private val fragment: PopupWebViewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.close()
    }
}
