/*
 * Network callback for the update check. A successful reply goes straight to the manager's
 * handleUpdateResponse. A failure becomes ERROR_RESPONSE_APK_UPGRADE_ERROR on the manager's
 * handler, which shows that error's text.
 */
package com.peltelin.driver.other.upgrade;

import android.util.Log;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;

class UpdateResponseCallback implements NetCallback<NAppUpdateResponse> {
    final UpgradeManager.UpdateChecker updateChecker;

    UpdateResponseCallback(UpgradeManager.UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onSuccess(String action, NAppUpdateResponse model) {
        Log.e("upgrade_dbg", "6666666666");
        updateChecker.manager.handleUpdateResponse(model);
    }

    @Override
    public void onFailure(String action, BaseNetResponse response) {
        Log.e("upgrade_dbg", "555555555");
        updateChecker.manager.handler.sendEmptyMessage(UpgradeMessages.ERROR_RESPONSE_APK_UPGRADE_ERROR);
    }
}
