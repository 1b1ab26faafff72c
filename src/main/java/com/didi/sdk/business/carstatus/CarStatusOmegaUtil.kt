/*
 * Provides one static method that Java can call as CarStatusOmegaUtil.kf_home_orderInErrCard_sw(),
 * since @JvmStatic removes the need for a Companion reference.
 */
package com.didi.sdk.business.carstatus

class CarStatusOmegaUtil {

    companion object {
        @JvmStatic
        fun kf_home_orderInErrCard_sw() {
        }
    }
}
