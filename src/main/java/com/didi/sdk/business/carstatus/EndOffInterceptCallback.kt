/*
 * Handles the user's answer to an intercept dialog shown while going offline. Accepting resends an
 * end-off online-status request only when the intercept type is 1. Both accepting and refusing
 * clear the shared InterceptStatus processing flag.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider

internal class EndOffInterceptCallback(private val interceptData :  OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.InterceptCallbackAdapter<Any?>()
{
	override fun onRefuse(dialogOrderId: String?, response: Any?, key: String?)
	{
		InterceptStatus.setProcessing(false)
	}

	override fun onAccess(dialogOrderId: String?, response: Any?, key: String?)
	{
		if (interceptData.type == 1) OnlineStateService.getInstance()
			.setOnlineStatus(OnlineStateServiceProvider.OnlineStatusRequest.endOff())

		InterceptStatus.setProcessing(false)
	}
}
