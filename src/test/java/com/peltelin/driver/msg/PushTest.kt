/*
 * Robolectric tests for push handling: message-center pushes, realtime fee pushes, and the
 * connection ending. startApp points the app at a stub API server, starts a stub push server bound
 * to the application and starts the app. It then waits until this user's push connection is up and
 * home has no current data. Each test sends raw payloads for a topic and message type through the
 * stub, then waits for the effect. That effect is titles in the home message store, the fee held
 * by FeeDispatcher and the plutus data in OrderCache, or the codes and broadcast that PushManager
 * emits. Teardown stops the push manager before closing both servers.
 */
package com.peltelin.driver.msg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.push.Callback
import com.didi.sdk.business.api.push.PushManager
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushConstants
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.msg.db.HomeMsgStore
import com.peltelin.driver.order_serving.charge.FeeDispatcher
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.stub.DriverApiServer
import com.peltelin.driver.stub.PushServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val api = DriverApiServer.demo()
    private val push = PushServer()

    @Before
    fun startApp() {
        AppRun.prepare(api)
        push.start().useFor(RuntimeEnvironment.getApplication())
        AppRun.startAgreed()
        // Pushes are only delivered to a connected user, so no test sends anything before this
        // condition holds.
        awaitMain { push.isConnected(AppRun.UID) && HomeRepository.current == null }
    }

    @After
    fun stop() {
        // The push client is stopped before the servers it talks to are closed.
        PushManager.getInstance().stop()
        push.close()
        api.close()
    }

    /**
     * The stub returns false when it could not deliver, so a failed send fails the test right here
     * and does not turn into a timeout later.
     */
    private fun dmc(type: Int, json: String) = assertTrue(push.push(AppRun.UID, DiPushCenter.TOPIC_HH_DMC, type, json.toByteArray()))

    private fun titles() = HomeMsgStore.query(AppRun.UID).map { it.mTitle }

    @Test
    fun messageCenterPushesReachTheHomeList() {
        // A uid field naming another user does not keep this message out of the current user's
        // list.
        dmc(DiPushCenter.DMC_TYPE_MARKETING, """{"title":"Weekend bonus","uid":"someone else","push_time":5}""")
        dmc(DiPushCenter.DMC_TYPE_PAY, """{"title":"Paid 12.50","push_time":4}""")
        dmc(DiPushCenter.DMC_TYPE_REGISTER_RESULT, """{"title":"Registration approved","push_time":3}""")
        // The three pushes are handled asynchronously, so the test waits until all have been
        // stored before comparing order.
        awaitMain { titles().size == 3 }
        assertEquals(listOf("Weekend bonus", "Paid 12.50", "Registration approved"), titles())
    }

    @Test
    fun badMessageCenterPushesAreDropped() {
        // Each of the first four payloads fails to parse in a different way: a wrong title type,
        // an object title, text that is not JSON, and an empty body. All four are dropped.
        dmc(DiPushCenter.DMC_TYPE_MARKETING, """{"title":["not","a","title"]}""")
        dmc(DiPushCenter.DMC_TYPE_PAY, """{"title":{}}""")
        dmc(DiPushCenter.DMC_TYPE_REGISTER_RESULT, "not json")
        dmc(DiPushCenter.DMC_TYPE_MARKETING, "")
        // A valid push after the bad ones shows that the handler still works, and it gives the
        // test something to wait for.
        dmc(DiPushCenter.DMC_TYPE_MARKETING, """{"title":"After"}""")
        awaitMain { titles().isNotEmpty() }
        assertEquals(listOf("After"), titles())
        // Each failure kind leaves its own log line: a generic data parse failure, a pay-card
        // parse failure, and an exception caught by the push listener.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("Failed to parse data") })
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("Failed to parse PaidBroadcastCardEntity") })
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("AbsDiPushListener -> Exception is handling push") })
    }

    /**
     * oid may be null to test a push with no order. timestamp is fixed at 1700, and the plutus
     * data is derived from the oid, so "o-1" carries "plutus-o-1".
     */
    private fun fee(oid: String?, total: String) = assertTrue(push.push(AppRun.UID, DiPushCenter.TOPIC_COMMON,
        PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2.value,
        OrderRealtimeFeeReqV2.Builder().oid(oid).timestamp(1700).plutus_data("plutus-$oid").total_fee(total).build().toByteArray()))

    @Test
    fun aRealtimeFeePushReachesTheOrderInService() {
        fee("o-1", "23.5")
        awaitMain { FeeDispatcher.fee.value?.oid == "o-1" }
        val info = FeeDispatcher.fee.value!!
        // The total_fee string "23.5" reaches the dispatcher as the number 23.5.
        assertEquals(23.5, info.fee, 0.0)
        assertEquals(1700, info.timestamp)
        // The plutus data is cached per order id alongside the fee.
        assertEquals("plutus-o-1", OrderCache.getInstance().getPlutusData("o-1"))
    }

    @Test
    fun feePushesWithoutOrderOrNumberStopEarly() {
        // Three malformed fee pushes in a row: no order id, a fee that is not a number, and an
        // empty fee.
        fee(null, "1")
        fee("o-2", "abc")
        fee("o-3", "")
        // The wait is on o-3 because it is sent last. Its empty fee comes through as 0.0.
        awaitMain { FeeDispatcher.fee.value?.oid == "o-3" }
        assertEquals(0.0, FeeDispatcher.fee.value!!.fee, 0.0)
        // The unparsable fee for o-2 still leaves its plutus data cached; only the fee step fails
        // and is logged.
        assertEquals("plutus-o-2", OrderCache.getInstance().getPlutusData("o-2"))
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("failed to parse realtime fee") })
        // The push without an order id cached no plutus data under an empty id.
        assertNull(OrderCache.getInstance().getPlutusData(""))
    }

    /** The codes the connection callbacks hear once [end] ends the connection; the offline broadcast is sent. */
    private fun errorCodesWhen(end: () -> Unit): List<Int> {
        // The callback and the receiver are registered before end() runs, so neither the code nor
        // the broadcast can be missed.
        val codes = mutableListOf<Int>()
        val actions = mutableListOf<String>()
        PushManager.getInstance().registerCallback(Callback { codes.add(it) })
        PushManager.getInstance().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { actions.add(intent.action!!) }
        })
        end()
        awaitMain { actions.isNotEmpty() }
        // Exactly one broadcast is expected, and it is the offline link state.
        assertEquals(listOf(PushConstants.ACTION_LINK_STATE_OFFLINE), actions)
        return codes
    }

    @Test
    fun aKickOffReachesTheConnectionCallbacks() = assertEquals(listOf(-1), errorCodesWhen { push.kick(AppRun.UID) })

    @Test
    fun aDroppedConnectionReachesTheConnectionCallbacks() = assertEquals(listOf(-2), errorCodesWhen { push.drop(AppRun.UID) })
}
