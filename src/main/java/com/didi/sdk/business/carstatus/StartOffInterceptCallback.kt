/*
 * Calls OnlineStateService.startOff when the user accepts the intercept dialog. Any other answer
 * falls back to the adapter's default handling.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.OnlineStateService

internal class StartOffInterceptCallback : DialogServiceProvider.InterceptCallbackAdapter<Any?>()
{
	override fun onAccess(dialogOrderId: String?, response: Any?, key: String?)
	{
		OnlineStateService.getInstance().startOff()
	}
}
