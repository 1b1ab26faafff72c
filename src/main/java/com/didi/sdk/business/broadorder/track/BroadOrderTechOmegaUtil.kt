package com.didi.sdk.business.broadorder.track

class BroadOrderTechOmegaUtil {

    companion object {
        /**
         * Tracks that a broad order was shown; does nothing in this build.
         *
         * @param isOpenFromBackground isOpenFromBackground
         */
        @JvmStatic fun techTrackBroadOrderShown(isOpenFromBackground : Boolean) {
        }

        /**
         * Tracks a successful order pull; does nothing in this build.
         *
         * @param isFloatWindowVisible isFloatWindowVisible
         * @param isAppBackGround isAppBackGround
         */
        @JvmStatic fun techTrackPullOrderSucceed(isFloatWindowVisible : Boolean, isAppBackGround: Boolean) {
        }
    }
}
