/*
 * Handles a system intercept dialog through its cancel button. When button info exists, the button
 * reports acceptance to the intercept callback with a null order id, response and key, then opens
 * the button's URL if it has one. The dialog is dismissed in every case.
 */
package com.didi.sdk.business.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.RouterService as UrlRouter
import com.didi.sdk.business.view.dialog.DialogWrapper
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtil

internal class SystemInterceptDialogListener(private val buttonInfo : DialogServiceProvider.DialogInfo.DialogButtonInfo?, private val callback: DialogServiceProvider.InterceptCallback?, val activity: Activity, private val dialog : DialogWrapper) : KfDialog.DialogListener
{
	override fun cancel()
	{
		// With no button info, neither the callback nor the router runs, so only the dismiss
		// happens.
		if (buttonInfo != null)
		{
			callback?.onAccess(null, null, null)
			if (!StringUtil.isEmpty(buttonInfo.url))
			{
				UrlRouter.getInstance().openUrl(activity, buttonInfo.url)
			}
		}

		dialog.dismiss()
	}

	override fun submit() {
		//do nothing
	}
}
