/*
 * Defers loading the banner page's URL into its web view until this runnable runs.
 */
package com.peltelin.driver.home.banner.internal.fragment

import com.didi.onehybrid.container.FusionWebView

/** Loads the banner page's URL into its web view, unless the page's view is gone by then. */
internal class WebViewPostRunnable(
    private val webView: FusionWebView,
    private val fragment: PopupWebViewFragment,
) : Runnable {
    override fun run() {
        val url = fragment.url
        // Also does nothing while the fragment has no URL.
        if (fragment.view != null && url != null) webView.loadUrl(url)
    }
}
