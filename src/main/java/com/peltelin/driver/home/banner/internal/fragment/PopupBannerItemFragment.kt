/*
 * A banner page that builds its web page in code in onViewCreated: an optional title row over a
 * FusionWebView that fills the rest. The view is added to the layout's web view container, and a
 * PageClient turns WebView events into the subclass hooks. The two close calls look up the parent
 * popup's bannerListener at the time they are called. onDestroyView destroys the web view and
 * drops the reference to it.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.onehybrid.container.FusionWebView
import com.didi.sdk.foundation.hybrid.utils.WebViewUtils
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * The web page base of a popup banner page. Its arguments: `webview_url` (the page; the subclass
 * starts its load), `webview_has_title_bar` (the page's title above it) and `webview_has_go_back`
 * (back goes back in the page's history), both true unless given. It puts its web view in the
 * layout's `layout_web_view`, reports the page finished (unless its load failed) and load errors,
 * sends close events to the popup dialog, and destroys the web view with its view.
 */
abstract class PopupBannerItemFragment : Fragment() {
    private var fusionWebView: FusionWebView? = null
    /**
     * Once set by an error it stays true, so later page finishes are not reported either.
     */
    private var loadFailed = false

    /** The page to show. */
    var url: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the arguments lack the URL or there are no arguments.
        url = arguments?.getString("webview_url")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created fresh with every view; onDestroyView destroys it.
        val webView = FusionWebView(requireContext())
        webView.webViewClient = PageClient()
        val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The != false test also shows the title when there are no arguments, since null != false
        // is true.
        if (arguments?.getBoolean("webview_has_title_bar", true) != false) {
            val title = TextView(requireContext())
            page.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The title row shows whatever title the loaded page reports.
            webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, text: String?) {
                    title.text = text
                }
            }
        }
        if (arguments?.getBoolean("webview_has_go_back", true) != false) {
            // Back is consumed only on key up when there is history. Otherwise it returns false
            // and the key goes on to the dialog.
            webView.setOnKeyListener { _, keyCode, event ->
                val back = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()
                if (back) webView.goBack()
                back
            }
        }
        // A height of 0 with weight 1 lets the web view take all the height left under the title.
        page.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The page is added into the layout's web view container and does not replace it.
        view.findViewById<FrameLayout>(R.id.layout_web_view).addView(page)
        // Kept so getWebView and onDestroyView reach the same view.
        fusionWebView = webView
    }

    fun getWebView(): FusionWebView? = fusionWebView

    abstract fun getData(): PopupBannerItem.Data

    open fun onPageFinished(url: String?) {}

    open fun onReceiveError(url: String?, errorCode: Int, description: String?) {}

    /** Shows the page's error in place of the page and the loading image. */
    fun showErrorState() {
        // Does nothing once the fragment's view is gone.
        val view = view ?: return
        view.findViewById<View>(R.id.layout_web_view).visibility = View.GONE
        view.findViewById<View>(R.id.iv_loading).visibility = View.GONE
        view.findViewById<View>(R.id.tv_popup_error).visibility = View.VISIBLE
    }

    /** Closes this banner: the popup shows the next one or ends. */
    internal fun close() {
        listener()?.onClose(getData())
    }

    /** Closes the popup with all its banners. */
    internal fun closeAll() {
        listener()?.closeAll()
    }

    /**
     * Null when the fragment is not a child of PopupDialogFragment or its view is not yet created;
     * close and closeAll then do nothing.
     */
    private fun listener(): ChildBannerEventListener? = (parentFragment as? PopupDialogFragment)?.bannerListener

    override fun onDestroyView() {
        // The web view is destroyed before super, while the view tree still exists, and then
        // dropped so getWebView returns null.
        WebViewUtils.destroyFusionWebView(fusionWebView)
        fusionWebView = null
        super.onDestroyView()
    }

    private inner class PageClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // WebView still calls onPageFinished after a failed load, so the flag keeps a failure
            // from being reported as a finished page.
            if (!loadFailed) this@PopupBannerItemFragment.onPageFinished(url)
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // The flag is set before the hook runs, so a finish that arrives later is already
            // suppressed.
            loadFailed = true
            onReceiveError(failingUrl, errorCode, description)
        }
    }
}
