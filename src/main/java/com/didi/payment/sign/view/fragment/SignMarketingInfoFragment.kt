/*
 * Once the view exists, the fragment asks the activity-scoped view model for the channel's
 * marketing info through its own service, and ShowMarketingInfoCallback puts the reply into the
 * title and content views. onSignSuccess sends the same params to request the success dialog's
 * info. The channel id comes from the arguments that newInstance sets.
 */
package com.didi.payment.sign.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.payment.sign.R
import com.didi.payment.sign.sdk.sign.ISignResultCallback
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.view.dialog.SignSuccessDialog
import com.didi.sdk.business.api.RouterService

/**
 * Shows what signing a channel's agreement brings (the marketing info of the channel in its
 * arguments); once a sign succeeded, the success dialog, whose link opens its page.
 */
class SignMarketingInfoFragment : Fragment(), ISignResultCallback {
    private val viewModel by lazy(ActivityViewModelInitializer(this))
    private val service by lazy(FragmentServiceInitializer(this))

    /**
     * A new map is built on every access. With no arguments the value is null; with arguments but
     * no key, getInt returns 0, giving {channel_id=0}.
     */
    private val params get() = mapOf<String, Any?>(ARG_CHANNEL_ID to arguments?.getInt(ARG_CHANNEL_ID))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_marketing_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request starts once the view exists; a reply that arrives after the view is
        // destroyed is dropped by showResult's null check.
        viewModel.requestSignMarketingInfo(params, service, ShowMarketingInfoCallback(this))
    }

    fun showResult(response: SignMarketingResponse) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.sign_marketing_title).text = response.data?.title
        view.findViewById<TextView>(R.id.sign_marketing_content).text = response.data?.content
    }

    override fun onSignSuccess() {
        // If the reply arrives after the fragment has lost its context, no dialog is shown.
        viewModel.requestSignSuccessDialog(params, service) { response ->
            val context = context ?: return@requestSignSuccessDialog
            SignSuccessDialog(context, response.data).apply {
                // The lambda receives the link text from the dialog; the OK callback is left unset
                // here.
                dataCallback = { RouterService.getInstance().openUrl(context, it) }
            }.show()
        }
    }

    companion object {
        const val ARG_CHANNEL_ID = "channel_id"

        /**
         * The channel id travels in the arguments Bundle, which the fragment manager keeps when it
         * recreates the fragment.
         */
        fun newInstance(channelId: Int) = SignMarketingInfoFragment().apply {
            arguments = Bundle().apply { putInt(ARG_CHANNEL_ID, channelId) }
        }
    }
}
