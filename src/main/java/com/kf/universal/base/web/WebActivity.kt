/*
 * Builds its content in code: a FusionWebView is created, the pay hybrid module is registered on
 * it under its module name, and the view becomes the content. Only then is the URL from the intent
 * loaded.
 */
package com.kf.universal.base.web

import android.app.Activity
import android.os.Bundle
import com.didi.onehybrid.container.FusionWebView
import com.kf.universal.base.hybrid.PayHybridModule

/** The pay web page: shows the page at the intent's url with PayHybridModule on its container. */
class WebActivity : Activity() {
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var webView: FusionWebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = FusionWebView(this)
        // The module is registered before the load, so the page's first calls to it find it.
        webView.registerModule(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule(webView))
        setContentView(webView)
        // Without the url extra nothing loads and the page stays blank.
        intent.getStringExtra(WebActivityIntent.EXTRA_URL)?.let { webView.loadUrl(it) }
    }
}
