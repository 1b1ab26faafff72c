/*
 * Registers the controller's accelerometer, orientation and pressure listeners with its sensor
 * manager as a Runnable, holding the controller's lock while it marks the controller started and
 * registers them. For each type it uses the first sensor listed, at normal delay.
 */
package com.didi.sdk.foundation.tools;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.List;

class SensorStartTask implements Runnable {
    final SensorController controller;

    SensorStartTask(SensorController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            controller.lock.lock();
            // Set before any registration, so it stays true even when the device lists no sensor
            // of any of the three types.
            controller.started = true;
            Log.d("AccelerometerSensor", "====== start ======");
            List<Sensor> sensorList = controller.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            // A null or empty list skips only this type, and the later types are still tried.
            if (sensorList != null && sensorList.size() > 0) {
                Sensor sensor = sensorList.get(0);
                controller.sensorManager.registerListener(controller.accelerometerListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            sensorList = controller.sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (sensorList != null && sensorList.size() > 0) {
                Sensor sensor = sensorList.get(0);
                controller.sensorManager.registerListener(controller.orientationListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            sensorList = controller.sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
            if (sensorList != null && sensorList.size() > 0) {
                Sensor sensor = sensorList.get(0);
                controller.sensorManager.registerListener(controller.pressureListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } finally {
            // Runs even when a lookup or registration throws, so the lock is released on that path
            // too.
            controller.lock.unlock();
        }
    }
}
