/*
 * Turns FileDownloader callbacks for the APK download into messages on the UpgradeManager's
 * handler, so the work they trigger runs on that handler's looper. Stop, error and delete all post
 * the same ERROR_DOWNLOAD_APK_ERROR, which UpdateHandler turns into a cancel/retry dialog.
 * Completion posts MSG_DOWNLOAD_APK_END and each progress report posts MSG_DOWNLOAD_APK_DOING.
 */
package com.peltelin.driver.other.upgrade;

import android.os.Message;
import android.util.Log;

import com.peltelin.driver.util.download.FileDownloader;

class ApkDownloadListener implements FileDownloader.DownloadListener {
    final UpgradeManager.ApkDownloadTask requestTask;

    ApkDownloadListener(UpgradeManager.ApkDownloadTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onStop(String path) {
        //下载中止
        Log.i("rocapp", "DownloadListener onStop");
        requestTask.manager.handler.sendEmptyMessage(UpgradeMessages.ERROR_DOWNLOAD_APK_ERROR);
    }

    @Override
    public void onProgressUpdate(String path, long total, long done) {
        Log.i("rocapp", "DownloadListener onProgressUpdate progress=" + done + " total=" + total);
        Message msg = requestTask.manager.handler.obtainMessage(UpgradeMessages.MSG_DOWNLOAD_APK_DOING);
        // Total and done travel as ints in arg1 and arg2, and UpdateHandler passes them in that
        // order. For example, total 5000 and done 1200 become onDownloadProgress(5000, 1200).
        msg.arg1 = (int) total;
        msg.arg2 = (int) done;
        requestTask.manager.handler.sendMessage(msg);
    }

    @Override
    public void onError(String path, String error) {
        Log.i("rocapp", "DownloadListener onError");
        requestTask.manager.handler.sendEmptyMessage(UpgradeMessages.ERROR_DOWNLOAD_APK_ERROR);
    }

    @Override
    public void onDelete(String path) {
        Log.i("rocapp", "DownloadListener onDelete");
        requestTask.manager.handler.sendEmptyMessage(UpgradeMessages.ERROR_DOWNLOAD_APK_ERROR);
    }

    @Override
    public void onComplete(String path) {
        Log.i("rocapp", "DownloadListener onComplete");
        requestTask.manager.handler.sendEmptyMessage(UpgradeMessages.MSG_DOWNLOAD_APK_END);
    }
}
