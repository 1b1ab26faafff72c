/*
 * Maps the two dialog buttons to the URLs in the status response: cancel opens left_url and submit
 * opens right_url. Each button then dismisses the dialog.
 */
package com.didi.sdk.business.carstatus

import android.content.Context
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.RouterService as UrlRouter
import com.didi.sdk.business.view.dialog.DialogWrapper
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtil

internal class OldShowDialogListener(private val data: OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,  private val dialog: DialogWrapper, private val context: Context?) : KfDialog.DialogListener
{
	override fun cancel()
	{
		loadUrl(data.left_url)
		dialog.dismiss()
	}

	override fun submit()
	{
		loadUrl(data.right_url)
		dialog.dismiss()
	}

	private fun loadUrl(url: String)
	{
		// An empty URL or a null context opens nothing, and the dismiss in the callers still runs.
		if (context != null && !StringUtil.isEmpty(url))
		{
			UrlRouter.getInstance().openUrl(context, url)
		}
	}
}
