/*
 * getInstance always returns the DriverInfoService singleton, the implementation of this
 * interface.
 */
package com.didi.sdk.business.api;

/** The signed-in driver's facts as the trackers name them; DriverInfoService holds them. */
public interface DriverInfoApi {
    static DriverInfoApi getInstance() {
        return DriverInfoService.getInstance();
    }

    String getCarLevel();
}
