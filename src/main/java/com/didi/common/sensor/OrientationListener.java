/*
 * Callback that OrientationSensor calls with a heading angle plus roll and pitch for each reading
 * it accepts.
 */
package com.didi.common.sensor;

public interface OrientationListener {

    void onOrientationUpdate(float angle, float roll, float pitch);
}
