/*
 * Sends a ReportMsg to the server and only logs the outcome. upload serialises the message to JSON
 * with Gson, Base64-encodes that JSON and wraps it as the value of a "param" key in a JSON object.
 * It then posts that body asynchronously through a Retrofit service that is created once, when the
 * object is first used. The result is logged under the caller's tag.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 上报device信息
 */
object UploadDeviceMsgManager {
    private val mApiService = RetrofitWrapperNode.getInstance().createRabit(AppService::class.java);

    fun upload(tag: String, reportMsg: ReportMsg) {
        val jsonString = Gson().toJson(reportMsg)
        // The JSON is turned into UTF-8 bytes, and NO_WRAP keeps the Base64 text on one line with
        // no inserted line breaks.
        val reportMsgBase64 = Base64.encodeToString(jsonString.toByteArray(),
            Base64.NO_WRAP)

        val objReq: Map<String, String> = mapOf("param" to (reportMsgBase64 ?: ""))
        val type = object : TypeToken<Map<String, String>>() {}.type
        val param = Gson().toJson(objReq, type)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), param)

        mApiService.uploadDeviceReportMsg(requestBody)
            .enqueue(object : Callback<ApiResult<Void>> {
                override fun onResponse(
                    call: Call<ApiResult<Void>>,
                    response: Response<ApiResult<Void>>,
                ) {
                    val result = response.body()
                    // A null body, which Retrofit gives for a non-2xx HTTP status, makes errno
                    // null rather than 0, so that case also goes to the failure log.
                    if (result?.errno == 0) {
                        log("SafetyCollect", "$tag, upload success")
                    } else {
                        log(
                            "SafetyCollect",
                            "$tag, upload fail, errno=${response.body()?.errno}, errmsg=${response.body()?.errmsg}")
                    }
                }

                // Reached on network or conversion errors; the upload is not retried.
                override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                    log("SafetyCollect", "$tag, upload fail, ${t.message}")
                }
            });
    }

    private fun log(logTag: String, msg: String) {
        LogService.getInstance().log(logTag, msg)
    }
}
