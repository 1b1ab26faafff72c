/*
 * Holds one Activity's upgrade state as package fields that its nested classes and the listeners
 * read and write directly: the last check answer, the dialog, the current download and the forced
 * flag. The flow runs the check first, then handleUpdateResponse builds the dialog. A download
 * follows, whose begin, progress and end methods update that dialog, and finally the installer
 * starts.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.util.download.FileDownloader;

import java.io.File;

/**
 * The app's upgrade: asks the driver API for a newer version (UpdateChecker, dAppUpdate/index),
 * offers it in the upgrade dialog (UpdateDialogManager), downloads the APK (ApkDownloadTask over
 * FileDownloader) into the app's files and hands it to the installer. Events reach the screen
 * through UpdateHandler on the main looper; only the newest manager's handler is heard.
 */
public class UpgradeManager {
    /** The hash of the newest manager's handler; UpdateHandler drops the messages of older ones. */
    static int handlerHashCode;

    final Handler handler;
    final Activity activity;
    private final LoadingController checkLoading;
    NAppUpdateResponse updateResponse;
    UpdateDialogManager upgradeDialog;
    ApkDownloadTask downloadTask;
    boolean forceUpdate;
    /** Fetches a forced update again after a failed download: the download without its begin message, which the caller shows. */
    UpdateDelegate updateDelegate = url -> (downloadTask = new ApkDownloadTask(url)).download();

    public UpgradeManager(Activity activity) {
        this.activity = activity;
        checkLoading = new LoadingController(activity);
        handler = new UpdateHandler(this, Looper.getMainLooper());
        // Set by every constructor, so building a second manager, even for another Activity, makes
        // that manager's handler the current one.
        handlerHashCode = handler.hashCode();
    }

    /** Checks for a newer version; withLoading: the loading dialog shows until the answer. */
    public void checkUpdate(boolean withLoading) {
        new UpdateChecker(this).check(withLoading);
    }

    /** A newer version (data in the answer) is offered on the manager's page while it lives. */
    void handleUpdateResponse(NAppUpdateResponse response) {
        // The loading goes away for every answer, even one with no update or one arriving after
        // the page is gone.
        checkLoading.dismiss();
        // Kept before the checks, so UpdateNowClickListener can later read the URL through it.
        updateResponse = response;
        // ActivityUtils.isInvalid decides whether the activity can still show the dialog.
        if (response.mData == null || ActivityUtils.isInvalid(activity)) {
            return;
        }
        forceUpdate = response.mData.mForce == 1;
        upgradeDialog = new UpdateDialogManager(activity, this, response.mData);
        upgradeDialog.show();
    }

    void showCheckLoading() {
        checkLoading.show(true);
    }

    void onDownloadBegin() {
        if (upgradeDialog != null) {
            upgradeDialog.setProgress(0);
        }
    }

    void onDownloadProgress(int total, int done) {
        // total must be positive to avoid a division by zero. done is widened to long before the
        // multiply, so done 30,000,000 of 60,000,000 gives 50 instead of overflowing int at
        // 3,000,000,000.
        if (upgradeDialog != null && total > 0) {
            upgradeDialog.setProgress((int) (done * 100L / total));
        }
    }

    /** Hands the APK to the installer; the dialog closes unless the update is forced. */
    void onDownloadEnd() {
        // A forced update keeps its dialog open after the installer starts. Otherwise the dialog
        // closes and the field is cleared, so later progress calls skip it.
        if (upgradeDialog != null && !forceUpdate) {
            upgradeDialog.close();
            upgradeDialog = null;
        }
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. The read
        // grant lets the installer open the APK through FileProvider's content URI, whose
        // authority is the package name plus ".upgrade".
        Context context = DriverApplication.getAppContext();
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".upgrade", apkFile()), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void showError(String text) {
        checkLoading.dismiss();
        ToastService.getInstance().showToast(text);
    }

    static File apkFile() {
        return new File(DriverApplication.getAppContext().getFilesDir(), "upgrade/driver.apk");
    }

    /** Fetches an update's APK from its URL. */
    interface UpdateDelegate {
        void update(String url);
    }

    /** Runs the check: the loading first when asked, then RequestUpdateTask on the main looper. */
    static class UpdateChecker {
        final UpgradeManager manager;

        UpdateChecker(UpgradeManager manager) {
            this.manager = manager;
        }

        /**
         * The loading message and the request go to the same main-looper queue, message first, so
         * the loading is handled before the request runs.
         */
        void check(boolean withLoading) {
            if (withLoading) {
                manager.handler.sendEmptyMessage(UpgradeMessages.MSG_CHECK_LOADING_BEGIN);
            }
            manager.handler.post(new RequestUpdateTask(this, new UpdateResponseCallback(this)));
        }
    }

    /** Downloads the APK at url into the app's files; ApkDownloadListener reports to the handler. */
    class ApkDownloadTask {
        final UpgradeManager manager = UpgradeManager.this;
        final String url;

        ApkDownloadTask(String url) {
            this.url = url;
        }

        void start() {
            handler.sendEmptyMessage(UpgradeMessages.MSG_DOWNLOAD_APK_BEGIN);
            download();
        }

        void download() {
            // Every task, retries included, writes to the same apkFile(), which onDownloadEnd then
            // hands to the installer.
            FileDownloader.getInstance().download(url, apkFile(), new ApkDownloadListener(this));
        }
    }
}
