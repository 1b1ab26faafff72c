/*
 * Adapts query-status results into the UI fragment's result notification, filling in
 * caller-supplied defaults when a failed query returns no data.
 */
package com.didi.payment.sign.sdk.sign

import android.text.TextUtils
import com.didi.payment.sign.sdk.open.callback.QuerySignStatusListener
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam

class QuerySignStatusCallback(
    private val fragment: SignWithUIFragment,
    private val queryParam: QuerySignStatusParam?,
    private val defaultData: String?,
    private val defaultErrMsg: String?) : QuerySignStatusListener {

    /**
     * 查询失败且未返回数据时使用默认数据，此时若错误信息为空也使用默认错误信息
     */
    override fun onResult(errCode: Int, errMsg: String, data: String?) {
        // Falls back to defaultData only when the query failed, returned no data, and a default
        // exists, e.g. errCode 1 with empty data yields defaultData.
        val result = if (errCode != 0 && TextUtils.isEmpty(data) && !TextUtils.isEmpty(defaultData)) {
            defaultData
        } else {
            data
        }
        // The default message is used only when the data fallback also applies and errMsg is
        // empty, so a real error text is kept.
        val err = if (errCode != 0 && TextUtils.isEmpty(data) && !TextUtils.isEmpty(defaultData)
                && TextUtils.isEmpty(errMsg) && !TextUtils.isEmpty(defaultErrMsg)) {
            defaultErrMsg!!
        } else {
            errMsg
        }
        fragment.notifyResult(errCode, err, result)
    }
}
