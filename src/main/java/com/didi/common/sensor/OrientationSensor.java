/*
 * A single shared instance listens to both the orientation sensor and the device's rotation, and
 * passes a smoothed heading to registered listeners. Adding the first listener turns both sources
 * on, and removing the last one turns them off. release clears the listeners, turns the sources
 * off and drops the instance, so the next getInstance builds a new one. onOrientationChanged
 * stores the latest screen rotation, and onSensorChanged reads it to shift the heading by 90, 180
 * or 270 degrees when the configuration is landscape. Errors from the sensor service are
 * swallowed, so a device without the sensor just gets no updates.
 */
package com.didi.common.sensor;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器数据收集类，获得方向传感器数据
 */
public class OrientationSensor extends OrientationEventListener implements SensorEventListener {

    private static OrientationSensor instance;
    /**
     * addListener rejects duplicates here, and this list's size reaching 1 or 0 is what turns the
     * sensor sources on or off.
     */
    private List<OrientationListener> listeners = new ArrayList<OrientationListener>();

    //平滑后的角度，用于过滤方向传感器数据抖动
    private float smoothedAngle;

    /**
     * Holds the latest non-negative rotation in degrees from onOrientationChanged; it starts at 0,
     * which leaves the heading unshifted.
     */
    private int lastRotation;
    private Context context = null;

    private OrientationSensor(Context context) {
        // The rotation feed from OrientationEventListener uses normal delay, while the orientation
        // sensor registered in addListener uses UI delay.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * Keeps the first context it is given, and later calls return the same instance whatever
     * context they pass, until release; the next call then makes a new one.
     */
    public static OrientationSensor getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationSensor(context);
        }
        return instance;
    }

    public void release() {
        listeners.clear();

        try {
            disable();
            SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (!sensors.isEmpty()) {
                manager.unregisterListener(this);
            }
        } catch (Exception e) {
            // 如果服务找不到，则忽略
        }

        // Clearing both fields lets a later getInstance build a fresh object that holds the
        // context it is given.
        context = null;
        instance = null;
    }

    public void addListener(OrientationListener listener) {
        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
        // Only the first listener starts the sources, so later adds don't enable or register a
        // second time.
        if (listeners.size() == 1) {
            try {
                enable();
                // register ordinary
                SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ORIENTATION);
                if (!sensors.isEmpty()) {
                    manager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_UI);
                }
            } catch (Exception e) {
                // 如果服务找不到，则忽略
            }
        }
    }

    public void removeListener(OrientationListener listener) {
        if (!listeners.contains(listener)) {
            return;
        }

        listeners.remove(listener);
        // The sources stop only once the last listener is gone.
        if (listeners.isEmpty()) {
            try {
                disable();
                SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ORIENTATION);
                if (!sensors.isEmpty()) {
                    manager.unregisterListener(this);
                }
            } catch (Exception e) {
                // 如果服务找不到，则忽略
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float angle = event.values[0];
            float roll = event.values[1];
            float pitch = event.values[2];

            // 角度为0时忽略此数据
            if (angle == 0) {
                return;
            }
            // A jump of more than 30 degrees resets the baseline and drops the reading: if the
            // smoothed angle is 10 and the reading is 50, it stores 50 and notifies nobody. Going
            // from 355 to 5 also counts as a jump.
            if (Math.abs(smoothedAngle - angle) > 30) {
                smoothedAngle = angle;
                return;
            }
            // Otherwise the reading is averaged with the previous value: a smoothed 10 and a
            // reading of 30 give 20, and listeners get 20, before any landscape shift.
            smoothedAngle = (angle + smoothedAngle) / 2;
            angle = smoothedAngle;

            boolean isLand = false;
            try {
                Configuration configuration = context.getResources().getConfiguration();
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isLand = true;
                }
            } catch (Exception ex) {
            }

            // In landscape the heading is shifted by the last rotation. For example, a rotation of
            // 90 turns an angle of 100 into (100+270)%360 = 10. Rotations of 0 to 45, and 315 and
            // up, leave the angle unchanged.
            int _rotation = lastRotation;
            try {
                if (isLand) {
                    if (_rotation > 45 && _rotation <= 135) {
                        angle = (angle + 270) % 360;
                    } else if (_rotation > 135 && _rotation <= 225) {
                        angle = (angle + 180) % 360f;
                    } else if (_rotation > 225 && _rotation < 315) {
                        angle = (angle + 90) % 360f;
                    }
                }
                // Listeners are called on a copy, so a listener that adds or removes listeners
                // during its callback doesn't disturb the loop.
                List<OrientationListener> temListeners = new ArrayList<>();
                temListeners.addAll(listeners);
                for (OrientationListener listener : temListeners) {
                    if (listener == null) {
                        continue;
                    }

                    listener.onOrientationUpdate(angle, roll, pitch);
                }
            } catch (OutOfMemoryError error) {
                // ignore
            } catch (ArrayIndexOutOfBoundsException ex) {
                // ignore
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onOrientationChanged(int rotation) {
        // OrientationEventListener reports ORIENTATION_UNKNOWN (-1) when the device lies flat, so
        // negative values are skipped and the last known rotation is kept.
        if (rotation >= 0) {
            lastRotation = rotation;
        }

    }
}
