/*
 * Watches one order for the driver either lingering near the destination or moving away from it
 * without ending the charge, and broadcasts which of these it saw. newInstance gates creation on
 * an order flag, a remote toggle, the reported distance and the last known location, and hands out
 * at most one monitor per order id. start registers for order and session broadcasts and polls the
 * location every three seconds, feeding the distance to two one-shot detectors. onReceive calls
 * stop when the order ends or the session goes away.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.ScheduleUtils
import com.didi.sdk.tools.utils.SystemUtils
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * Distances here are compared in whatever unit SystemUtils.getDistance returns; the duration is in
 * milliseconds.
 */
internal class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    private val distanceDetectThreshold: Int,
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "EndChargeDelayBehaviorMonitor"

        const val EXTRA_KEY_BEHAVIOR = "behavior"
        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2
        const val BEHAVIOR_NONE = 3

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"

        private const val DETECT_DURATION = 180
        private const val DISTANCE_THRESHOLD = 200

        private const val DISTANCE_DETECT_THRESHOLD = 200

        private const val DETECT_INTERVAL_IN_MILLIS = 3000L

        // Orders that already got a monitor; each order is monitored at most once
        private val monitorOrderCache: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            if (!order.isEndChargeDelayMonitorEnabled()) {
                return null
            }
            val abSwitch = ToggleService.getInstance().getToggle("hh_driver_going_endcharge_policy")
            if (!abSwitch.allow()) {
                return null
            }
            // Two toggle params drive this: if distance exceeds distance_a the call returns null,
            // otherwise distance_b becomes the threshold. With both at the default 200, distance
            // 250 gives null and distance 150 gives threshold 200.
            val distanceThreshold = if (distance > abSwitch.getExperiment()?.getParam("distance_a", DISTANCE_THRESHOLD) ?: DISTANCE_THRESHOLD) {
                return null
            } else abSwitch.getExperiment()?.getParam("distance_b", DISTANCE_THRESHOLD) ?: DISTANCE_THRESHOLD
            val detectDuration = abSwitch.getExperiment()?.getParam("stay_x", DETECT_DURATION) ?: DETECT_DURATION
            // With no last location the proximity check is skipped and creation goes ahead.
            val lastLocation = LocationService.getInstance().getLastLocation()
            if (lastLocation != null) {
                val distanceToDest = SystemUtils.getDistance(order.mToLat, order.mToLng, lastLocation.latitude, lastLocation.longitude).toLong()
                if (distanceToDest >= distanceThreshold) {
                    return null
                }
            }
            LogService.getInstance().info(TAG, "开启监控")
            // Only the first call for an order id gets a monitor. The id stays in the set after
            // that monitor stops, so later calls for the same order return null.
            if (!monitorOrderCache.contains(order.mOrderId)) {
                monitorOrderCache.add(order.mOrderId)
                // stay_x is read as seconds, so the default 180 becomes 180000 ms.
                return EndChargeDelayBehaviorMonitor(order.mOrderId, order.mToLng, order.mToLat, distanceThreshold, detectDuration * 1000)
            } else {
                return null
            }
        }
    }

    /**
     * Guards against registering the receiver and scheduling the task twice, and makes stop a
     * no-op when already stopped.
     */
    private var started = false
    private var futureTask: ScheduledFuture<*>? = null

    private val detectors: MutableList<Detector> by lazy { ArrayList() }

    fun start() {
        if (started) {
            return
        }
        BroadcastUtil.registerReceiver(
            this,
            "action_end_charge_success",
            "action_order_status_changed",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success"
        )
        started = true

        // Construction fixes StayAroundDestDetector's deadline, so the stay-around timer counts
        // from start, not from the first location fix.
        detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))

        // The first tick runs after 3 s and then every 3 s. Ticks without a location are skipped,
        // so a passed deadline is only reported once a location arrives.
        futureTask = ScheduleUtils.schedulePeriodic(
            {
                val currentLatLng = LocationService.getInstance().getLastLocation()
                if (currentLatLng != null) {
                    LogService.getInstance().info(TAG, "目的地经纬度——lat：$destLat  lng：$destLng 司机经纬度——lat：${currentLatLng.latitude}  lng：${currentLatLng.longitude}")
                    val distanceToDest = SystemUtils.getDistance(destLat, destLng, currentLatLng.latitude, currentLatLng.longitude).toLong()
                    detectors.forEach {
                        it.detect(distanceToDest)
                    }
                }
            },
            DETECT_INTERVAL_IN_MILLIS,
            DETECT_INTERVAL_IN_MILLIS
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_end_charge_success", "action_order_canceled_by_driver", "action_order_cancel_by_passenger" -> {
                val oid = intent.getStringExtra("params_oid")
                if (oid != null && oid == orderIdToMonitor) {
                    stop()
                }
            }
            "action_order_status_changed" -> {
                if (orderIdToMonitor == intent.getStringExtra("parameter_order_change_oid")
                    && intent.getIntExtra("parameter_order_change_status", 12) != 4) {
                    stop()
                }
            }
            "action_order_serving_activity_finished", "didi.intent.action.loginOut_success" -> stop()
        }
    }

    private fun stop() {
        if (started) {
            started = false
            // cancel(true) may interrupt a tick that is running. Unregistering means no later
            // broadcast can restart work.
            futureTask?.cancel(true)
            BroadcastUtil.unregisterReceiver(this)
        }
    }

    private abstract class Detector {

        /**
         * Set once performDetect reports completion. After that detect ignores every tick, so each
         * detector broadcasts at most once.
         */
        private var finishFlag = false

        protected abstract fun performDetect(distanceToDest: Long): Boolean

        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            BroadcastUtil.sendBroadcast(ACTION_END_CHARGE_BEHAVIOR_TIMEOUT, { intent ->
                intent.putExtra(EXTRA_KEY_BEHAVIOR, behaviorEnum)
                intent
            })
        }

        fun detect(distanceToDest: Long) {
            if (!finishFlag) {
                if (performDetect(distanceToDest)) {
                    finishFlag = true
                }
            }
        }

    }

    private class StayAroundDestDetector(private val detectDurationInMillis: Int, private val distanceThreshold: Int) : Detector() {

        /**
         * The deadline is elapsedRealtime plus the duration. Unlike wall-clock time, it is not
         * affected by clock changes.
         */
        private val detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis

        override fun performDetect(distanceToDest: Long): Boolean {
            // Leaving the radius ends this detector silently. In the same tick
            // StayAwayFromDestDetector broadcasts instead. With threshold 200 and distance 250,
            // only behavior 2 is sent.
            if (distanceToDest > distanceThreshold) {
                return true
            }
            // Staying within the radius past the deadline sends behavior 1 and finishes the
            // detector.
            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    private class StayAwayFromDestDetector(private val distanceThreshold: Int) : Detector() {

        override fun performDetect(distanceToDest: Long): Boolean {
            // Has no time limit: the first tick beyond the threshold sends behavior 2.
            if (distanceToDest > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

}
