/*
 * Handles the buttons of the download-error dialog that UpdateHandler shows, acting on the
 * UpgradeManager reached through that handler.
 */
package com.peltelin.driver.other.upgrade;

import com.didi.sdk.business.api.DialogServiceProvider;

class UpdateDialogCallback implements DialogServiceProvider.DialogListener<Object> {
    final UpdateHandler handler;

    UpdateDialogCallback(UpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel(String action, Object model, String from) {
        //检测对话框
        if (handler.owner.upgradeDialog != null && handler.owner.upgradeDialog.isShowing()) {
            // Cancel closes the upgrade dialog only when one exists and is showing, and clears the
            // field so later checks find none.
            handler.owner.upgradeDialog.close();
            handler.owner.upgradeDialog = null;
        }
    }

    @Override
    public void onConfirm(String action, Object model, String from) {
        // With no data in the stored response there is no URL, so confirm does nothing.
        if (handler.owner.updateResponse.mData == null) {
            return;
        }

        // Forced updates pass the URL to the update delegate and report download start. Otherwise
        // a fresh ApkDownloadTask replaces downloadTask and starts.
        if (handler.owner.forceUpdate) {

            handler.owner.updateDelegate.update(handler.owner.updateResponse.mData.mUpdateurl);

            handler.owner.onDownloadBegin();

        } else {

            handler.owner.downloadTask = handler.owner.new ApkDownloadTask(handler.owner.updateResponse.mData.mUpdateurl);
            handler.owner.downloadTask.start();
        }
    }
}
