/*
 * Defines the integer codes the car-status flow compares server responses against. Driver
 * start/stop-work failures are grouped under the nested RespCode class. A separate business code
 * sits directly on CarStatusConstants. Every code is a compile-time constant, so callers inline
 * the value.
 */
package com.didi.sdk.business.carstatus

class CarStatusConstants {

    /**
     * Codes are read as CarStatusConstants.RespCode.NAME. The values are not in numeric order
     * (-1010 comes before -1008), but no two are equal.
     */
    class RespCode {
        companion object {
            /**
             * 账户封禁
             */
            const val RESPONSE_ACCOUNT_BANNED = -1001
            /**
             * 司机操作(上班前检查)
             */
            const val RESPONSE_DRIVER_PREPARATION = -1002
            /**
             * 上班失败，车辆或车牌已经被占用
             */
            const val RESPONSE_START_OFF_OCCUPY_ERROR = -1003
            /**
             * 上下班废弃接口 , 下班干预
             */
            const val RESPONSE_START_OFF_INTERVENE = -1004
            /**
             * 上班协议确认
             */
            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL = -1005
            /**
             * 零钱红包错误
             */
            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR = -1006
            /**
             * 需要验证身份证
             */
            const val RESPONSE_NEED_VERIFY_ID_CARD = -1007
            /**
             * 下班干预；司机抢单功能关闭
             */
            const val RESPONSE_END_OFF_INTERVENE = -1011
            /**
             * 下班干预；人脸验证
             */
            const val RESPONSE_FACE_VERIFY = -1010

            /**
             * 接单量为0提示
             */
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = -1008
            /**
             * 上班失败；开启录音权限（黑名单车主）
             */
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS = -1009
            /**
             * 上班错误
             */
            const val RESPONSE_START_OFF_ERROR = -1000
            /**
             * 司机版本号过低
             */
            const val RESPONSE_VERSION_LOW = 13004
        }
    }

    companion object {

        /**
         * This code is outside RespCode, so it is referenced as
         * CarStatusConstants.START_OFF_FACE_VERITY_BIZ_CODE.
         */
        const val START_OFF_FACE_VERITY_BIZ_CODE = 80000
    }
}
