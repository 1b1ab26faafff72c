/*
 * sign stores the SignParam and calls startSign, which records the sign data and hands the
 * request, with a SignCallbackImpl, to the sign API. pullData queries the stored channel's status
 * and sets isPulling. notifyResult clears isPulling, dismisses the loading dialog, tells
 * resultListener and, after a failure, offers the retry or exit dialog.
 */
package com.didi.payment.sign.sdk.sign

import android.app.AlertDialog
import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import com.didi.payment.base.view.DialogCallbacks
import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import com.didi.payment.sign.sdk.open.param.SignParam

/**
 * Signs a pay agreement through the sign API with its own UI: the loading tip while the channel is
 * pulled up, the status pull when the user is back, and after a failed sign a dialog to sign again
 * (continuing the channel's sign data when there is some) or to leave.
 */
class SignWithUIFragment : Fragment() {
    private val signApi by lazy(SignApiInitializer)
    /**
     * Only sign sets this; calling startSign alone leaves it unchanged, and while it is null
     * pullData does nothing and getSceneId returns 0.
     */
    private var signParam: SignParam? = null
    private var lastSignData: String? = null
    private var loading: ProgressDialog? = null

    /** Whether a sign status pull is running. */
    var isPulling = false
        private set

    /** Told each sign's outcome. */
    var resultListener: SignResultListener? = null

    fun getSignParam(): SignParam? = signParam

    fun getSceneId(): Int = signParam?.sceneId ?: 0

    fun sign(param: SignParam) {
        signParam = param
        startSign(param.channelId, param.sceneId, null, null)
    }

    fun startSign(channelId: Int, sceneId: Int, signData: String?, signExtra: String?) {
        lastSignData = signData
        signApi.sign(requireContext(), channelId, sceneId, signData, signExtra, SignCallbackImpl(this))
    }

    fun showLoading(tips: String, cancelable: Boolean) {
        // The previous dialog is dismissed first, so the field never holds more than one loading
        // dialog.
        loading?.dismiss()
        loading = ProgressDialog.show(requireContext(), null, tips, true, cancelable)
    }

    /** Asks the channel for the sign status; a failed answer without data falls back to the last sign data. */
    fun pullData() {
        val param = signParam ?: return
        isPulling = true
        val query = QuerySignStatusParam(param.channelId)
        // lastSignData and the failure text are read here, when the query is sent, so a later
        // startSign cannot change what this query's callback holds.
        signApi.querySignStatus(requireContext(), query,
            QuerySignStatusCallback(this, query, lastSignData, getString(R.string.wallet_sign_failed)))
    }

    fun notifyResult(errCode: Int, errMsg: String, data: String?) {
        isPulling = false
        loading?.dismiss()
        // Only errCode 0 counts as success; the reported channel id is 0 when no param was stored.
        resultListener?.onSignResult(errCode == 0, signParam?.channelId ?: 0)
        val activity = activity
        if (errCode == 0 || activity == null) return
        // isNullOrEmpty treats "" like null, so data "" picks SignParamOkListener, while "abc"
        // picks SignDataOkListener carrying "abc".
        val again: DialogCallbacks.OkListener =
            if (data.isNullOrEmpty()) SignParamOkListener(this) else SignDataOkListener(this, data, null)
        AlertDialog.Builder(activity).setMessage(errMsg)
            .setPositiveButton(R.string.wallet_sign_again) { _, _ -> again.onOk() }
            .setNegativeButton(R.string.wallet_sign_exit) { _, _ -> SignExitListener(activity).onOk() }
            .show()
    }
}
