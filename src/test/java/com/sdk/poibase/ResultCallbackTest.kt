/*
 * Tests under Robolectric that an RPC outcome reaches a ResultCallback when ProxyHandler wraps it
 * in a dynamic proxy of RpcService.Callback. RpcServiceBuilder turns each PoiApi method into a GET
 * of the server URL plus the method name, with the map as its query, and posts the outcome to the
 * main thread. The server routes "poi" and not "gone", so one call succeeds and the other fails.
 */
package com.sdk.poibase

import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceBuilder
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.stub.DriverApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ResultCallbackTest {
    /**
     * Each method name becomes the request path, and Callback<String> makes the raw reply text the
     * result.
     */
    interface PoiApi : RpcService {
        fun poi(params: Map<String, @JvmSuppressWildcards Any?>, callback: RpcService.Callback<String>)
        fun gone(params: Map<String, @JvmSuppressWildcards Any?>, callback: RpcService.Callback<String>)
    }

    /**
     * The "poi" route answers a JSON object holding the q query parameter under "name".
     */
    @Test
    fun anRpcOutcomeReachesOnResultOrOnErrorThroughTheProxy() = DriverApiServer().start().use { server ->
        server.route("poi") { mapOf("name" to it["q"]) }
        val outcomes = mutableListOf<Any>()
        val target = object : ResultCallback<String>() {
            override fun onResult(result: String) { outcomes += result }
            override fun onError(e: IOException) { outcomes += e }
        }
        // Only the proxy goes to the RPC call; it must turn onSuccess into onResult and onFailure
        // into onError on the target.
        @Suppress("UNCHECKED_CAST")
        val callback = Proxy.newProxyInstance(RpcService::class.java.classLoader,
            arrayOf(RpcService.Callback::class.java), ProxyHandler(target)) as RpcService.Callback<String>
        // The proxy must answer Object methods as the target does, so the two hash alike.
        assertEquals(target.hashCode(), callback.hashCode())
        val api = RpcServiceBuilder(RuntimeEnvironment.getApplication()).create(PoiApi::class.java, server.url)
        // The query q=Station gives the reply {"name":"Station"}, handed over as text, not parsed.
        api.poi(mapOf("q" to "Station"), callback)
        // The outcome is posted to the main thread, so the test must wait until it lands.
        awaitMain { outcomes.size == 1 }
        // With no route the server answers 404, which RpcServiceBuilder turns into an IOException
        // "HTTP 404" and then into onError.
        api.gone(emptyMap(), callback)
        awaitMain { outcomes.size == 2 }
        assertEquals("""{"name":"Station"}""", outcomes[0])
        assertEquals("HTTP 404", (outcomes[1] as IOException).message)
    }
}
