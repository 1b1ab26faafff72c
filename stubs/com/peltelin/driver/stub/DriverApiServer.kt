// Stand-in for the driver API server, which can't be had here. It runs in-process on loopback
// and answers the paths the app sends from the data it holds (cities, drivers and their home
// pages), which a run or a test fills in. Point the app at it with the `api_url` setting
// (AppSettings) and the RPC SDK's `rpc_url`, e.g. through `useFor(context)`. Each driver's online
// state and the interceptions waiting for its start-off/end-off are held here too, and the newest
// version of the app (`newestApk`), which it offers to older apps and serves as a file, and pictures.
package com.peltelin.driver.stub

import android.content.Context
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.sdk.business.orderselector.api.OrderSelectorStriver
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didichuxing.foundation.rpc.RpcServiceBuilder
import com.google.gson.Gson
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData
import com.peltelin.driver.app.AppSettings
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.home.model.HomeLocNetResponse
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.other.upgrade.NAppUpdateResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class DriverApiServer : AutoCloseable {
    class City(
        val id: String, val name: String, val countryCode: String,
        val minLat: Double, val maxLat: Double, val minLng: Double, val maxLng: Double,
        /** The hot map's type in this city (1: shown). */
        var hotMapType: Int = 0,
    )

    class Driver(val uid: String) {
        var reward: HomeRewardInfo.Data.Head? = null
        val msgs: MutableList<HomeMsg> = CopyOnWriteArrayList()
        var jinGang: HomeLocNetResponse.JinGang? = null
        /** Whether the driver is online (taking orders), as start-off and end-off left it. */
        @Volatile var online = false
        /** Interceptions waiting for the driver's next start-off (key 1) or end-off (key 0): each answers one request instead of it. */
        val intercepts: MutableMap<Int, MutableList<SetOnlineStatusData>> = ConcurrentHashMap()
        /** The notice parameters the driver sent (dialog buttons that notify). */
        val notices: MutableList<String> = CopyOnWriteArrayList()

        /** Makes the driver's next start-off ([startOff]) or end-off answer with [intercept]. */
        fun intercept(startOff: Boolean, intercept: SetOnlineStatusData) {
            intercepts.getOrPut(if (startOff) 1 else 0) { CopyOnWriteArrayList() }.add(intercept)
        }
        /** The popup banners of the driver's home page (see [addBanner]). */
        val popupBanners: MutableList<PopupBannerItem.Data> = CopyOnWriteArrayList()
    }

    /**
     * An order and the driver who has it; [status] is [ORDER_WAITING] (offered, no driver yet),
     * [ORDER_FENCED] (offered, in a time fence), [ORDER_SERVING] or [ORDER_CANCELLED].
     */
    class Order(val oid: String, var uid: String, var status: Int = ORDER_SERVING)
    /** A route's answer that is an HTML page rather than JSON. */
    class Page(val html: String)

    /** A finished trip: its satisfaction, its questions (answers are recorded in them) and feedback. */
    class Trip(val oid: String) {
        var satisfaction: FeedbackSatisfaction? = null
        val questionnaire: MutableList<FeedbackQuestionnaire> = CopyOnWriteArrayList()
        var changeText: String? = null
        val feedback: MutableList<String> = CopyOnWriteArrayList()
    }

    val trips: MutableMap<String, Trip> = ConcurrentHashMap()
    val cities: MutableList<City> = CopyOnWriteArrayList()
    val orders: MutableMap<String, Order> = ConcurrentHashMap()
    val drivers: MutableMap<String, Driver> = ConcurrentHashMap()
    /** The coupons the pay page (`pay/page`) and an order's pay info (`getPayInfo`) offer. */
    val payCoupons: MutableList<String> = CopyOnWriteArrayList()
    /** The sign marketing info (and sign success dialogs) of each payment channel, by channel id. */
    val signMarketing: MutableMap<String, SignMarketingResponse.Data> = ConcurrentHashMap()
    val signSuccessDialogs: MutableMap<String, SignSucDialogResponse.Data> = ConcurrentHashMap()
    /** The pictures (PNG) it serves at `picture?name=`, by name: see [addPicture]. */
    val pictures: MutableMap<String, ByteArray> = ConcurrentHashMap()
    /** The HTML of each banner page (`banner/page?id=`), by banner id. */
    val bannerPages: MutableMap<String, String> = ConcurrentHashMap()

    /** A version of the app: its version code and name, notes, whether it is forced; its APK file is a few bytes made here. */
    class Apk(val versionCode: Int, val versionName: String, val note: String = "", val force: Boolean = false) {
        val bytes: ByteArray = "APK $versionName ($versionCode)".toByteArray()
    }

    /** The newest version of the app; none: every app is up to date. */
    @Volatile var newestApk: Apk? = null
    /** Each request's path and parameters, in the order they came. */
    val requests: MutableList<Pair<String, Map<String, String>>> = CopyOnWriteArrayList()

    private val gson = Gson()
    private val routes = ConcurrentHashMap<String, (Map<String, String>) -> Any?>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("dGeoReverse/index") { geoReverse(it) }
        route("dHome/index") { home(it) }
        route("dHome/popInfo") { popInfo(it) }
        route("dOrder/cancel") { cancel(it) }
        route("dTrip/detail") { tripDetail(it) }
        route("dTrip/questionAnswer") { answerQuestion(it) }
        route("dTrip/evaluate") { evaluate(it) }
        route("dTrip/feedback") { params -> trips[params["oid"]]?.let { it.feedback.add(params["text"] ?: ""); ok() } ?: error(301, "no such trip") }
        route("dOrder/grab") { grab(it) }
        route("dOrder/serving") { serving(it) }
        route("pay/page") { Page(payPage()) }
        route("getPayInfo") { params -> orders[params["oid"]]?.let { ok("data" to mapOf("oid" to it.oid, "coupons" to payCoupons)) } ?: error(203, "no such order") }
        route("banner/page") { params -> bannerPages[params["id"]]?.let { Page(it) } }
        route("requestSignMarketingInfo") { signReply(signMarketing[it["channel_id"]]) }
        route("requestSignSuccessDialog") { signReply(signSuccessDialogs[it["channel_id"]]) }
        route("dSetOnlineStatus/index") { setOnlineStatus(it) }
        route("dNotice/index") { notice(it) }
        route("dAppUpdate/index") { appUpdate(it) }
        route("apk/driver.apk") { newestApk?.bytes }
        route("picture") { pictures[it["name"]] }
        server.createContext("/") { exchange -> answer(exchange) }
    }

    /** Answers [path] with what [handler] makes of the request's parameters (null: not found). */
    fun route(path: String, handler: (Map<String, String>) -> Any?) {
        routes[path] = handler
    }

    fun start(): DriverApiServer = apply { server.start() }

    /** Points the app's `api_url` setting and the RPC `rpc_url` setting at this server. */
    fun useFor(context: Context): DriverApiServer = apply {
        context.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE).edit()
            .putString(AppSettings.KEY_API_URL, url).putString(RpcServiceBuilder.KEY_RPC_URL, url).commit()
    }

    fun driver(uid: String): Driver = drivers.getOrPut(uid) { Driver(uid) }

    /** Adds a popup banner to the driver's home page; this server serves its page, [html]. */
    fun addBanner(uid: String, id: String, heightRatio: Float, html: String): PopupBannerItem.Data {
        bannerPages[id] = html
        val banner = PopupBannerItem.Data().also { it.id = id; it.url = url + "banner/page?id=" + id; it.heightRatio = heightRatio }
        driver(uid).popupBanners.add(banner)
        return banner
    }

    /** Serves a [width] by [height] picture of one [color] (0xRRGGBB) under [name]; gives its URL. */
    fun addPicture(name: String, width: Int, height: Int, color: Int): String {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { this.color = java.awt.Color(color); fillRect(0, 0, width, height); dispose() }
        pictures[name] = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return url + "picture?name=" + name
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        requests.add(path to params)
        val handler = routes[path]
        val answer = handler?.invoke(params)
        val body = if (answer is Page) answer.html.toByteArray() else if (answer is ByteArray) answer else answer?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) (if (path == "picture") "image/png" else "application/vnd.android.package-archive") else (if (answer is Page) "text/html" else "application/json") + "; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        exchange.responseBody.use { if (body != null) it.write(body) }
    }

    private fun ok(vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf("errno" to 0, "errmsg" to "ok", *fields)

    private fun error(errno: Int, msg: String): Map<String, Any?> = mapOf("errno" to errno, "errmsg" to msg)

    /** The pay page: its buttons call the pay module (PayHybridModule) through the container's bridge. */
    private fun payPage(): String {
        fun button(text: String, method: String, args: String) =
            "<button onclick='Fusion.invoke(\"PayHybridModule\", \"$method\", JSON.stringify($args))'>$text</button>"
        val coupons = payCoupons.joinToString("") { button(it, "selectedCoupon", "{coupon_id: \"$it\", select_best_combination: 0}") }
        return "<html><body>$coupons${button("No coupon", "cancelSelectedCoupon", "{}")}" +
            button("Use balance", "selectDeduction", "{deduction: 1}") + button("Refresh", "refreshPayInfo", "{}") + "</body></html>"
    }

    /** The payment sign server's reply (errNo, not errno). */
    private fun signReply(data: Any?): Any =
        if (data == null) mapOf("errNo" to 1, "errMsg" to "unknown channel") else mapOf("errNo" to 0, "data" to data)

    private fun cityAt(params: Map<String, String>): City? {
        val lat = params["lat"]?.toDoubleOrNull() ?: return null
        val lng = params["lng"]?.toDoubleOrNull() ?: return null
        return cities.firstOrNull { lat in it.minLat..it.maxLat && lng in it.minLng..it.maxLng }
    }

    /** The city at the coordinates; city id "0" when no city holds them. */
    private fun geoReverse(params: Map<String, String>): Any {
        val city = cityAt(params)
        return ok("data" to mapOf("city_id" to (city?.id ?: "0"), "city_name" to city?.name, "country_code" to city?.countryCode))
    }

    private fun home(params: Map<String, String>): Any {
        val driver = drivers[params["uid"]] ?: return error(101, "unknown driver")
        return ok("data" to mapOf("reward" to driver.reward?.let { mapOf("head" to it) }, "msgs" to driver.msgs, "jin_gang" to driver.jinGang,
            "popup_banner" to driver.popupBanners.takeIf { it.isNotEmpty() }?.let { mapOf("banners" to it) }))
    }

    private fun popInfo(params: Map<String, String>): Any {
        val city = cities.firstOrNull { it.id == params["city_id"] } ?: return error(102, "unknown city")
        return ok("hot_map_info" to mapOf("type" to city.hotMapType, "url" to url + "hotmap?city_id=" + city.id))
    }

    /** The trip's evaluation, when asked for, with its questionnaire when that is asked for too. */
    private fun tripDetail(params: Map<String, String>): Any {
        val trip = trips[params["oid"]] ?: return error(301, "no such trip")
        val info = if (params["need_evaluate"] != "1") null else mapOf(
            "feedback_satisfaction" to trip.satisfaction, "feedback_change_text" to trip.changeText,
            "feedback_questionnaire" to if (params["need_questionnaire"] == "1") trip.questionnaire else null)
        return ok("data" to mapOf("evaluate_info" to info))
    }

    /** Records the answer: it is chosen and its question answered. */
    private fun answerQuestion(params: Map<String, String>): Any {
        val question = trips[params["oid"]]?.questionnaire?.firstOrNull { it.questionId == params["question_id"] }
            ?: return error(302, "no such question")
        val answer = question.answerList.firstOrNull { it.answerState.toString() == params["answer_state"] }
            ?: return error(303, "no such answer")
        answer.answerIsChosen = 1
        question.questionAnswerStatus = 1
        return ok()
    }

    /** Records the chosen satisfaction option; the trip is then replied. */
    private fun evaluate(params: Map<String, String>): Any {
        val satisfaction = trips[params["oid"]]?.satisfaction ?: return error(301, "no such trip")
        val option = satisfaction.contentEvaluateCollection.firstOrNull { it.stateEvaluate.toString() == params["state"] }
            ?: return error(304, "no such option")
        option.isChosen = 1
        satisfaction.isReplied = 1
        return ok()
    }

    /** Cancels the driver's order unless it is unknown or cancelled already. */
    private fun cancel(params: Map<String, String>): Any {
        val order = orders[params["oid"]]?.takeIf { it.uid == params["uid"] } ?: return error(201, "no such order")
        if (order.status == ORDER_CANCELLED) return error(202, "order already cancelled")
        order.status = ORDER_CANCELLED
        return ok()
    }

    /** Start-off (status 1) or end-off (0): the driver's first waiting interception of that kind, else done. */
    private fun setOnlineStatus(params: Map<String, String>): Any {
        val driver = drivers[params["uid"]] ?: return error(101, "unknown driver")
        val status = params["status"]?.toIntOrNull()?.takeIf { it == 0 || it == 1 } ?: return error(103, "bad status")
        val intercept = driver.intercepts[status]?.let { synchronized(it) { it.removeFirstOrNull() } }
        if (intercept != null) return ok("data" to intercept)
        driver.online = status == 1
        return ok()
    }

    /** The newest version when it is newer than the one the app reports (`app_version`); else no data. */
    private fun appUpdate(params: Map<String, String>): Any {
        val reported = params["app_version"]?.toIntOrNull() ?: return error(104, "no app version")
        val apk = newestApk?.takeIf { it.versionCode > reported } ?: return ok()
        return ok("data" to NAppUpdateResponse.Data().apply {
            mUpdateurl = url + "apk/driver.apk"; mVersionName = apk.versionName; mNote = apk.note; mForce = if (apk.force) 1 else 0
        })
    }

    private fun notice(params: Map<String, String>): Any {
        val driver = drivers[params["uid"]] ?: return error(101, "unknown driver")
        driver.notices.add(params["param"] ?: "")
        return ok()
    }

    /** Gives an offered order to the driver, or says from the orders' states why not. */
    private fun grab(params: Map<String, String>): Any {
        val uid = params["uid"] ?: ""
        if (drivers[uid]?.online == false) {
            return error(OrderSelectorStriver.ERRNO_START_OFF_INTERCEPT, "get online first") +
                ("data" to mapOf("intercept" to mapOf("errno" to 1, "errmsg" to "get online first", "data" to mapOf("intercept_data" to mapOf("type" to 1)))))
        }
        val order = orders[params["oid"]] ?: return error(203, "no such order")
        when (order.status) {
            ORDER_CANCELLED -> return error(OrderSelectorStriver.ERRNO_CANCELLED, "order cancelled")
            ORDER_SERVING -> return error(OrderSelectorStriver.ERRNO_GRABBED, "order taken")
            ORDER_FENCED -> return error(OrderSelectorStriver.ERRNO_DISALLOW, "time fence") +
                ("data" to mapOf("message" to "Orders open after the time fence"))
        }
        val current = orders.values.firstOrNull { it.uid == uid && it.status == ORDER_SERVING }
        if (current != null) {
            return error(OrderSelectorStriver.ERRNO_CONFLICT, "serving another order") + ("data" to mapOf("current_oid" to current.oid))
        }
        order.uid = uid
        order.status = ORDER_SERVING
        return ok("oid" to order.oid)
    }

    /** The driver's order in service. */
    private fun serving(params: Map<String, String>): Any {
        val order = orders[params["oid"]]?.takeIf { it.uid == params["uid"] && it.status == ORDER_SERVING }
            ?: return error(204, "order not in service")
        return ok("oid" to order.oid, "status" to order.status)
    }

    companion object {
        const val ORDER_WAITING = 1
        const val ORDER_FENCED = 2
        const val ORDER_SERVING = 4
        const val ORDER_CANCELLED = 7

        /** Data for a run of the app: one city, and a driver with a reward header, entries and messages. */
        fun demo(): DriverApiServer = DriverApiServer().apply {
            val base = url
            cities.add(City("1", "Demo City", "CN", 39.0, 41.0, 115.0, 117.5, hotMapType = 1))
            driver("10001").apply {
                reward = HomeRewardInfo.Data.Head("Rewards this week", "All", url + "reward/list")
                jinGang = HomeLocNetResponse.JinGang().apply {
                    items = mutableListOf(
                        HomeLocNetResponse.JinGangItem().apply { title = "Income"; this.url = base + "income" },
                        HomeLocNetResponse.JinGangItem().apply { title = "Orders"; this.url = base + "orders" })
                }
                val now = System.currentTimeMillis() / 1000
                msgs.add(HomeMsg().apply {
                    mTitle = "Peak hours bonus"; mText = "Finish {5 trips} before 9 pm for an extra reward."
                    mPushTimeInSeconds = now - 600; mJumpUrl = url + "bonus"
                    mActionButton = HomeMsg.ActionButtonBean("Join", url + "bonus/join")
                })
                msgs.add(HomeMsg().apply {
                    mType = 5; mTitle = "Service notice"; mSubTitle = "Today"; mText = "Keep the car clean and tidy."
                    mPushTimeInSeconds = now - 3600
                })
            }
        }
    }
}
