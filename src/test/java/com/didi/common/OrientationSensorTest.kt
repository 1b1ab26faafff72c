/*
 * Drives OrientationSensor with fake orientation events through Robolectric's shadow SensorManager
 * in landscape, recording the headings its listener hears. The expected list covers how jumps are
 * handled, the averaging of two close readings and the shift for a 90-degree display turn. Release
 * must unregister the instance from the manager so that a fresh instance can register again.
 */
package com.didi.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.didi.common.sensor.OrientationListener
import com.didi.common.sensor.OrientationSensor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class OrientationSensorTest {

    @Test
    @Config(qualifiers = "land")
    fun listenersGetSmoothedHeadings() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        manager.addSensor(sensor)
        val headings = mutableListOf<Float>()
        val listener = OrientationListener { angle, _, _ -> headings.add(angle) }
        val orientation = OrientationSensor.getInstance(app)
        orientation.addListener(listener)
        // Each event's first value is the reading under test; the other two stay fixed.
        fun feed(angle: Float) =
            manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(angle, 2f, 3f)).build())
        // finally releases even when an assertion fails, so the registration cannot carry over to
        // the next instance.
        try {
            feed(100f) // a jump from 0 resets without an update
            // Close to the last reading, so it is averaged with it: (100 + 110) / 2 = 105.
            feed(110f)
            feed(0f) // ignored
            feed(300f) // another jump resets
            orientation.onOrientationChanged(90) // landscape turned by 90 shifts the heading
            feed(310f)
            assertEquals(listOf(105f, 215f), headings) // (300 + 310) / 2 = 305, turned to 215
        } finally {
            orientation.release()
        }
        assertEquals(false, manager.hasListener(orientation))
        // Released, the sensor serves the next listener again.
        val again = OrientationSensor.getInstance(app)
        again.addListener(listener)
        assertEquals(true, manager.hasListener(again))
        // Released again so the test ends with no listener on the manager.
        again.release()
    }
}
