/*
 * Handles a one-button info dialog. Only cancel acts: it opens right_url or left_url from the
 * response data, chosen by useRightUrl, and then dismisses the dialog. Submit does nothing.
 */
package com.didi.sdk.business.carstatus

import android.content.Context
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.RouterService as UrlRouter
import com.didi.sdk.business.view.dialog.DialogWrapper
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.StringUtil

internal class OldInfoDialogListener(private val useRightUrl :Boolean, private val data : OnlineStateServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData, private val context: Context?, private val dialog: DialogWrapper) : KfDialog.DialogListener
{
	override fun cancel()
	{
		val url = if (useRightUrl) data.right_url else data.left_url
		// Routing is skipped when the URL is empty or there is no context, but the dialog is still
		// dismissed.
		if (!StringUtil.isEmpty(url) && context != null)
		{
			UrlRouter.getInstance().openUrl(context, url)
		}
		dialog.dismiss()
	}

	override fun submit() {}
}
