package com.kf.universal.pay.onecar.view.onecar

import com.fin.pay.pay.model.FinPayPrepayInfo

interface FinPayDelegate {

    /**
     * 添加 fin pay 的 scene
     */
    fun addSceneType(type: Int)

    /**
     * 监听 fin pay 的结果
     */
    fun addFinPayListener(listener: FinPayListener)

    /**
     * 获取选中卡片记录的详情
     */
    fun getSelectedDetail(): String

    /**
     * onSuccess may deliver a null FinPayPrepayInfo, so listeners must check it.
     */
    interface FinPayListener {
        /**
         * 可以展示 fin pay loading 了
         */
        fun onLoading()

        /**
         * finPay prepay 失败
         */
        fun onFail()

        /**
         * Fin pay 成功
         */
        fun onSuccess(finPayPrepayInfo: FinPayPrepayInfo?)
    }
}
