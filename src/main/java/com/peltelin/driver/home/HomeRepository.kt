/*
 * Serialises home page loads through current and pendingHandler. request starts a new
 * RequestHandler when none is running. Otherwise the new one becomes the pending handler,
 * replacing any earlier pending one, and HomeRepositoryHelper is asked to retry. A started handler
 * looks up the city id and, once its token matches, sends two driver API calls. Both count down
 * parts, and the Callback is called once through finish. InnerCallback turns each API answer into
 * a success or failure continuation.
 */
package com.peltelin.driver.home

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.foundation.location.CityInfoManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.home.model.HomePageInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loads the home page: the city lookup first, then the page and its pop-up info from the driver
 * API. One request runs at a time; a request asked for meanwhile waits as the pending one and
 * runs when the current one finishes (the latest asked wins).
 */
object HomeRepository {
    private val helper = HomeRepositoryHelper()
    /**
     * Delayed tasks, such as the helper's retries, run on the main thread through this handler.
     */
    private val main = Handler(Looper.getMainLooper())

    /** The request now running. */
    @JvmStatic
    var current: RequestHandler? = null
        private set

    @JvmStatic
    var pendingHandler: RequestHandler? = null

    interface Callback {
        fun onRequestFinish(homePageInfo: HomePageInfo)
    }

    /** Asks for the home page; the callback gets it on the main thread. */
    @JvmStatic
    fun request(callback: Callback?) {
        val requestHandler = RequestHandler(CallbackDelegate(callback))
        // A new request runs at once only when nothing is running.
        if (current == null) {
            setHandler(requestHandler)
        } else {
            // An earlier pending request is overwritten, so only the latest waiting callback is
            // ever served.
            pendingHandler = requestHandler
            // 0x200 is the retry delay in milliseconds (512), which goes through scheduleRetry to
            // post.
            HomeRepositoryHelper.scheduleRetry(helper, 0x200)
        }
    }

    /** Makes the handler the running one and starts it. */
    @JvmStatic
    fun setHandler(requestHandler: RequestHandler?) {
        // current is set before start, so a request that arrives while the city lookup runs is
        // queued and not started in parallel.
        current = requestHandler
        requestHandler?.start()
    }

    internal fun post(delayMs: Long, task: Runnable) {
        main.postDelayed(task, delayMs)
    }

    /**
     * Each handler serves one request. pending acts as a token for the city lookup, parts counts
     * the API calls still open, and finished makes sure the callback runs only once.
     */
    class RequestHandler internal constructor(private val callback: Callback) {
        private val pageInfo = HomePageInfo()
        private val counter = AtomicInteger()
        /** The page request waiting for the city id; null when there is none to send. */
        private var pending: Any? = null
        /**
         * Set to 2 by send and counted down by partDone.
         */
        private var parts = 0
        private var finished = false

        internal fun start() {
            // A fresh token per start, so a result that carries an older token, or one dropped by
            // cancel, does not match in setResult.
            pending = Any()
            LocationServiceProvider.getInstance().getCityId(CityIdCallback(PerformRequestCallback(this)))
        }

        /** Drops the page request that has not been sent yet. */
        fun cancel() {
            pending = null
        }

        private fun send() {
            // The token is cleared first, so a repeated setResult with the same object cannot send
            // twice.
            pending = null
            val uid = DriverInfoService.getInstance().uid
            // The city id is sent as empty when CityInfoManager has none.
            val cityId = CityInfoManager.getInstance().cityId ?: ""
            // Two calls are outstanding. A failed index call finishes at once through fail, while
            // a failed popInfo call only counts down, so the page still loads.
            parts = 2
            NetRequestManager.getInstance().send(
                NetRequest.Builder().setApi("dHome/index").addParam("uid", uid).addParam("city_id", cityId).build(),
                HomeLocCallback(this, { partDone() }, { fail(it.errno) }))
            NetRequestManager.getInstance().send(
                NetRequest.Builder().setApi("dHome/popInfo").addParam("uid", uid).addParam("city_id", cityId).build(),
                HotMapCallback(this, { partDone() }, { partDone() }))
        }

        private fun partDone() {
            // For example: index succeeds and parts goes from 2 to 1, then popInfo fails and parts
            // goes from 1 to 0, so finish runs.
            if (--parts == 0) finish()
        }

        private fun fail(code: Int) {
            // An errno of 0 on a failed answer becomes ERRNO_NET, so the callback always sees a
            // non-zero errorCode. Any other code, such as 5, is kept.
            pageInfo.errorCode = if (code == 0) BaseNetResponse.ERRNO_NET else code
            finish()
        }

        private fun finish() {
            // Guards against a second finish. For example, index fails and finishes, and popInfo's
            // later partDone brings parts to 0 without a second callback.
            if (finished) return
            finished = true
            callback.onRequestFinish(pageInfo)
        }

        companion object {
            @JvmStatic
            fun getPending(handler: RequestHandler): Any? = handler.pending

            /** How many page requests the handler has sent. */
            @JvmStatic
            fun getCounter(handler: RequestHandler): AtomicInteger = handler.counter

            @JvmStatic
            fun notifyError(handler: RequestHandler, code: Int) = handler.fail(code)

            /** Sends the page request when the result is the pending one. */
            @JvmStatic
            fun setResult(handler: RequestHandler, result: Any) {
                // An identity check (===): cancel sets pending to null, which never matches the
                // non-null result.
                if (result === handler.pending) handler.send()
            }

            @JvmStatic
            fun getPageInfo(handler: RequestHandler): HomePageInfo = handler.pageInfo
        }
    }

    /**
     * A driver API callback whose answer goes to the open hooks, then to the continuation given:
     * errno 0 to [onResponseSuccess], another errno to [onResponseError], a failed call to [onFail].
     */
    open class InnerCallback<T : BaseNetResponse>(
        private val onSuccessDone: (T) -> Unit,
        private val onFailDone: (BaseNetResponse) -> Unit,
    ) : NetRequestCallbackAdapter<T>() {
        override fun onReceiveResponse(id: String?, result: T?) {
            // Only errno 0 counts as success; a null result goes down the error path.
            if (result != null && result.errno == 0) {
                onResponseSuccess(result)
                onSuccessDone(result)
            } else {
                onResponseError(result)
                // A null result is replaced by a net-error response, so onFailDone never gets
                // null.
                onFailDone(result ?: BaseNetResponse.netError("empty answer"))
            }
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            onFail(response)
            // The hook runs before the continuation here too, so a subclass has already seen the
            // answer when the continuation may finish the request.
            onFailDone(response ?: BaseNetResponse.netError("no answer"))
        }

        open fun onResponseSuccess(response: T) {}

        open fun onResponseError(response: T?) {}

        open fun onFail(response: BaseNetResponse?) {}
    }
}
