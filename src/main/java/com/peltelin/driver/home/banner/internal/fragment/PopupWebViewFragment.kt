/*
 * Shows a banner's H5 page in a popup, as a PopupBannerItemFragment subclass. newInstance stores
 * the banner data under KEY_DATA along with web view arguments: the URL from the data, no title
 * bar and no go-back. onCreate reads the data back. onViewCreated sizes the web container from the
 * data's heightRatio, makes the web view transparent and attaches the placeholder and close click
 * listeners. The page-finished and error callbacks then switch between the loading image, the web
 * layout and the error state, and onResume reports the banner id.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.didi.onehybrid.container.FusionWebView
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.splash.api.SplashStatsReporter

/**
 * Banner 弹窗 WebView 页面。
 *
 * 继承 [PopupBannerItemFragment]，用于展示 H5 页面。
 * 支持：
 * - 按 Banner `heightRatio` 计算容器高度
 * - 侦听加载出错状态 [onReceiveError]
 *
 * @see PopupBannerItemFragment
 */
open class PopupWebViewFragment : PopupBannerItemFragment() {

    private lateinit var ivLoading: ImageView
    private lateinit var layoutWebView: FrameLayout

    /**
     * Set only in onCreate from the arguments, so later access requires the fragment to be built
     * through newInstance with banner data present.
     */
    private lateinit var mData: PopupBannerItem.Data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(KEY_DATA) as? PopupBannerItem.Data)?.let {
            this.mData = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_popup_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutWebView = view.findViewById(R.id.layout_web_view)
        ivLoading = view.findViewById(R.id.iv_loading)

        // Width is 80% of the system display width, and height scales that width by heightRatio: a
        // 1080 px screen gives 864 px wide, and a ratio of 1.25 gives 1080 px tall.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        val width = (screenWidth * 0.8f).toInt()
        val webContainer = requireView().findViewById<FrameLayout>(R.id.web_container)
        webContainer.layoutParams.width = width
        webContainer.layoutParams.height = (width * mData.heightRatio).toInt()
        webContainer.requestLayout()

        getWebView()?.let { webView ->
            webView.setNeedShowProgressBar(false)
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.background?.alpha = 0
            // Runs 500 ms after view creation and receives both the web view and this fragment.
            webView.postDelayed(WebViewPostRunnable(webView, this), 500)
        }

        requireView().findViewById<View>(R.id.view_placeholder)
            .setOnClickListener(PlaceholderClickListener(this))

        requireView().findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener(CloseClickListener(this))
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)

        // Once the page finishes loading, the web layout replaces the loading image.
        layoutWebView.visibility = View.VISIBLE
        ivLoading.visibility = View.GONE
    }

    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {
        super.onReceiveError(url, errorCode, description)

        showErrorState()
    }

    override fun getData(): PopupBannerItem.Data = mData

    override fun onResume() {
        super.onResume()

        // Reports the banner id on every resume, so returning to this fragment reports it again.
        SplashStatsReporter.report(mData.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(data: PopupBannerItem.Data): PopupWebViewFragment {
            val args = Bundle().apply {
                putSerializable(KEY_DATA, data)
                putBoolean("webview_has_title_bar", false)
                putBoolean("webview_has_go_back", false)
                putString("webview_url", data.url)
            }
            return PopupWebViewFragment().apply {
                arguments = args
            }
        }
    }
}
