/*
 * Starts the APK download on a tap. It builds an ApkDownloadTask on the manager for the checked
 * response's URL and stores it as the manager's downloadTask before starting it.
 */
package com.peltelin.driver.other.upgrade;

import android.view.View;

import com.didi.sdk.business.api.LogService;

/**
 * 点击后开始下载更新
 */
class UpdateNowClickListener implements View.OnClickListener {
    final UpgradeManager manager;

    UpdateNowClickListener(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    /**
     * Each click starts a new download.
     */
    @Override
    public void onClick(View v) {
        LogService.getInstance().info("UpgradeManager  ------> going update can cancel");
        // mData is not null-checked here, so it must be set before this listener can be clicked.
        manager.downloadTask = manager.new ApkDownloadTask(manager.updateResponse.mData.mUpdateurl);
        // Calls start() rather than download(), so the begin message is queued ahead of the
        // download.
        manager.downloadTask.start();
    }
}
