/*
 * Applies a get-online-status response to CarStatusManager. A null response, a nonzero errno or
 * missing data is ignored. A needOffline of 1 forces an offline state change. Otherwise the
 * manager stores the online flag, updates the driver status code and sends a broadcast.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.DriverStatusService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtils

internal class CarStateFlavor
{
	companion object
	{

		@JvmStatic fun handleGetOnlineResponse(resp: OnlineStateServiceProvider.GetOnlineStatusResponse?) = resp?.takeIf {resp -> resp.errno == 0 }.let { resp -> resp?.data?.let {
			val manager = CarStatusManager.getInstance()
			if (it.needOffline == 1)
			{ // forced offline
				manager.changeState(false, 3, 99, true, false, false)
				Unit
			}
			else
			{
				val online = it.isOnline == 1
				manager.isOnline = online

				// The status code and the broadcast action are both chosen by isStartOff, which is
				// read after isOnline was updated above.
				DriverStatusService.getInstance()
					.updateStatus(if (manager.isStartOff()) 9999 else 10000)


				BroadcastUtils.sendBroadcast(if (manager.isStartOff()) "action_start_off_success" else "action_car_status_off"){ intent ->
					intent.putExtra("recordProtocolFlag",  it.isRecordPermission)
				}
			}
		} }
	}
}
