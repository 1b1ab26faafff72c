/*
 * Drives the payment module's views, web page, tracker, parameter registries and HTTP callback
 * against a local server. Views are clicked on a fresh Robolectric host activity. The intents they
 * start are then inspected, or replayed into WebActivity, whose page calls are scraped from the
 * served HTML because no JavaScript runs. PayParamsHolder and the registries hold process-wide
 * values, so the @After method clears them and closes the server after every test.
 */
package com.kf.universal

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceBuilder
import com.didichuxing.omega.sdk.TrackedEvents
import com.google.gson.Gson
import com.kf.universal.base.http.callback.HttpCallback
import com.kf.universal.base.http.callback.PayServiceCallback
import com.kf.universal.base.http.model.BaseResponse
import com.kf.universal.base.http.model.Error
import com.kf.universal.base.http.url.UrlConstants
import com.kf.universal.base.params.ParamsManager
import com.kf.universal.base.params.PayParamsHolder
import com.kf.universal.base.params.provider.ExtraParamsProvider
import com.kf.universal.base.params.provider.ParamsProvider
import com.kf.universal.base.registry.ExtraParamsRegistry
import com.kf.universal.base.registry.ParamsRegistry
import com.kf.universal.base.track.Tracker
import com.kf.universal.base.web.WebActivity
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.view.onecar.PayGuideSignBubbleView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.widget.PopupHolder
import com.kf.universal.pay.sdk.method.model.GoodsInfo
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.stub.DriverApiServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class UniversalPayTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts with one coupon id, which the page's selection and the pay info reply are
     * expected to echo back.
     */
    private val server = DriverApiServer().apply { payCoupons.add("c-1") }

    @After
    fun reset() {
        server.close()
        // These holders are process-wide, so resetting them to null keeps one test's pay params or
        // providers from leaking into the next.
        PayParamsHolder.setPayParams(null)
        ParamsRegistry.setProvider(null)
        ExtraParamsRegistry.setProvider(null)
    }

    /**
     * Each call builds a new activity, so the intents and results of one flow are not mixed with
     * another's.
     */
    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The JS calls the page's buttons make (a WebView under Robolectric runs no JS): module, method, args. */
    private fun pageCalls(url: String): List<List<String>> {
        // Fetches the page over real HTTP from the local server; the call blocks until the body is
        // read.
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.string()
        // Captures module, method and argument text of each Fusion.invoke call that is wrapped in
        // JSON.stringify and followed by a single quote. drop(1) removes the whole-match group.
        return Regex("""Fusion\.invoke\("(\w+)", "(\w+)", JSON\.stringify\((.*?)\)\)'""").findAll(html)
            .map { it.groupValues.drop(1) }.toList()
    }

    @Test
    fun memberCardOpensThePayPageWhoseCallsFinishWithTheirExtras() {
        val url = server.start().url + "pay/page"
        // Every page call gets its own host, click and WebActivity. associate keys the result
        // intents by method name, so a repeated method would keep only its last intent.
        val results = pageCalls(url).associate { (module, method, args) ->
            val host = host()
            // GoodsInfo carries the page URL, which the member card opens on click.
            UniversalPayMemberCardView(host).apply { setGoodsInfo(GoodsInfo(url)) }.performClick()
            val intent = shadowOf(host).nextStartedActivity
            // The intent must name this app's package and resolve to WebActivity rather than to an
            // outside activity.
            assertEquals(app.packageName, intent.`package`)
            assertEquals(WebActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
            val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
            assertEquals(url, shadowOf(page.webView).lastLoadedUrl)
            // Replays the call as the page button would. Idling the main looper then lets the
            // posted result and finish run before the checks.
            page.webView.invoke(module, method, args)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
            method to shadowOf(page).resultIntent
        }
        // associate builds a LinkedHashMap, so the keys keep the order of the calls in the page.
        assertEquals(listOf("selectedCoupon", "cancelSelectedCoupon", "selectDeduction", "refreshPayInfo"), results.keys.toList())
        // Selecting passes the server's coupon id and a best-combination flag of 0; cancelling
        // sends an empty selection instead.
        assertEquals("c-1", results["selectedCoupon"]!!.getStringExtra("para_coupons_select"))
        assertEquals(0, results["selectedCoupon"]!!.getIntExtra("para_select_best_combination", -1))
        assertEquals("", results["cancelSelectedCoupon"]!!.getStringExtra("para_coupons_select"))
        // The deduction call forwards its argument as JSON text.
        assertEquals("{\"deduction\":1}", results["selectDeduction"]!!.getStringExtra("param_change_dachejin"))
        assertTrue(results["refreshPayInfo"]!!.getBooleanExtra("param_refresh_payinfo", false))
    }

    @Test
    fun discountPackageOpensItsPageThenTracksWithThePayParams() {
        val host = host()
        // These params feed the tracker, not the view.
        PayParamsHolder.setPayParams(UniversalPayParams().apply {
            bid = 260; oid = "o-1"; orderStatus = 5; carLevel = "600"; isPrepay = true; source = 3
        })
        val view = UniversalPayDiscountPackageView(host).apply {
            // The view's own order_id "mine" is expected to be overridden by the holder's oid.
            trackParams["scene"] = 2; trackParams["order_id"] = "mine"; setGoodsInfo(GoodsInfo("http://127.0.0.1/pkg"))
        }
        view.performClick()
        assertEquals("http://127.0.0.1/pkg", shadowOf(host).nextStartedActivity.getStringExtra("web_url"))
        val event = TrackedEvents.all().last()
        assertEquals("kf_pay_goods_icon_ck", event.name)
        // Expected result: the view's scene is kept and order_id is replaced by "o-1".
        // business_id, order_status and carlevel come from the pay params. source is 1 because
        // isPrepay is true, so the stored 3 is not used.
        assertEquals(mapOf("scene" to 2, "business_id" to 260, "order_id" to "o-1", "order_status" to 5,
            "carlevel" to "600", "source" to 1), event.params)

        // With isPrepay false, the tracker reports the holder's own source, 3.
        PayParamsHolder.getPayParams().isPrepay = false
        Tracker.trackEvent("kf_pay_bill_sw")
        assertEquals(3, TrackedEvents.all().last().params["source"])
        PayParamsHolder.setPayParams(null)
        // With no pay params set, the event carries an empty parameter map.
        Tracker.trackEvent("kf_pay_bill_sw")
        assertEquals(emptyMap<String, Any>(), TrackedEvents.all().last().params)
    }

    @Test
    fun bubbleRunsItsSignActionAndPopupCloseDismissesThenCallsBack() {
        val host = host()
        var signs = 0
        // The first bubble counts its click. The second has no signAction; its click must neither
        // fail nor count.
        PayGuideSignBubbleView(host).apply { signAction = { signs++ } }.performClick()
        PayGuideSignBubbleView(host).performClick()
        assertEquals(1, signs)

        // lateinit lets the dismiss callback read the holder it is passed to.
        lateinit var holder: PopupHolder
        val shownAtDismiss = mutableListOf<Boolean>()
        // The callback records whether the popup was still showing when it ran.
        holder = PopupHolder { shownAtDismiss.add(holder.getPopupWindow()!!.isShowing) }
        val close = View(host)
        holder.show(host.window.decorView, TextView(host), close)
        assertTrue(holder.getPopupWindow()!!.isShowing)
        // Clicking the close view dismisses first and then calls back exactly once, so the
        // recorded value is false.
        close.performClick()
        assertEquals(listOf(false), shownAtDismiss)
    }

    @Test
    fun providersAreRegisteredWithTheTokenFirst() {
        val manager = ParamsManager.getInstance()
        // getInstance returns one shared manager.
        assertSame(manager, ParamsManager.getInstance())
        manager.addProvider(object : ParamsProvider {
            override fun getParams(context: android.content.Context) = hashMapOf<String, Any>("city" to 1)
            override fun getToken(context: android.content.Context) = "tk"
        })
        // The registry's provider merges the given provider's token into its params under the key
        // "token".
        assertEquals(mapOf("token" to "tk", "city" to 1), ParamsRegistry.getProvider().getParams(app))
        manager.addProvider(null)
        // After a null provider, the registry still answers with a map holding only an empty
        // token.
        assertEquals(mapOf("token" to ""), ParamsRegistry.getProvider().getParams(app))
        val extras = ExtraParamsProvider { hashMapOf("a" to "b") }
        manager.addExtraProvider(extras)
        // The extra provider is stored as given, with no wrapper.
        assertSame(extras, ExtraParamsRegistry.getProvider())
    }

    /**
     * Gson fills this class from the reply data; the defaults cover fields absent from a reply.
     */
    class PayInfo { var oid = ""; var coupons = listOf<String>() }

    interface PayService {
        fun getPayInfo(params: Map<String, @JvmSuppressWildcards Any?>, callback: RpcService.Callback<BaseResponse>)
    }

    @Test
    fun payRepliesReachThePayCallbackThroughRpcAndHttpCallback() {
        // Starts the server and has the app use it, so the RPC client reaches it.
        server.start().useFor(app)
        // Only order o-1 exists, owned by the default driver uid.
        server.orders["o-1"] = DriverApiServer.Order("o-1", AppRun.UID)
        val got = mutableListOf<Any>()
        val callback = HttpCallback(app, PayInfo::class.java, object : PayServiceCallback<PayInfo> {
            override fun onSuccess(response: PayInfo) { got.add("${response.oid}${response.coupons}") }
            override fun onFail(error: Error) { got.add("${error.code}:${error.msg}") }
        })
        val service = RpcServiceBuilder(app).create(PayService::class.java, UrlConstants.PAY_HOST)
        // The service expects the RPC callback type; the unchecked cast hands it the HttpCallback.
        @Suppress("UNCHECKED_CAST") val rpc = callback as RpcService.Callback<BaseResponse>
        service.getPayInfo(mapOf("oid" to "o-1"), rpc)
        // Replies arrive on other threads, so the test idles the main looper until one result is
        // recorded.
        awaitMain { got.size == 1 }
        // An unknown oid comes back as errno 203 with the server's message and reaches onFail.
        service.getPayInfo(mapOf("oid" to "o-2"), rpc)
        awaitMain { got.size == 2 }
        // Feeds raw replies straight into the callback, without the network.
        fun reply(json: String) = callback.onSuccess(Gson().fromJson(json, BaseResponse::class.java))
        // errno 0 with no data gives a default PayInfo, recorded as an empty oid followed by "[]".
        reply("""{"errno":0}""")
        // Array data cannot become PayInfo. Like the IOException below, it ends as the generic
        // network failure.
        reply("""{"errno":0,"data":[1]}""")
        callback.onFailure(IOException("down"))
        // Generic failures carry code -1 and the localized network-failure message.
        val failed = "-1:" + app.getString(R.string.universal_net_failed)
        assertEquals(listOf("o-1[c-1]", "203:no such order", "[]", failed, failed), got)
    }
}
