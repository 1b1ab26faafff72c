/*
 * Receives the UpgradeMessages codes on the looper it is built with and turns each into a call on
 * its UpgradeManager: check loading, download begin, progress and end, or showError with a
 * localized message. A message is discarded, along with queued messages of the same code, when the
 * manager's current handler no longer matches the hash UpgradeManager recorded. Download failures
 * open a cancel/retry dialog instead, and UpdateDialogCallback handles its buttons.
 */
package com.peltelin.driver.other.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.util.StringUtils;

class UpdateHandler extends Handler {
    /**
     * Manager that every message is dispatched to; its handler field is also compared against the
     * recorded hash.
     */
    final UpgradeManager owner;

    UpdateHandler(UpgradeManager manager, Looper looper) {
        super(looper);
        owner = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // The check uses owner.handler, not this, so what counts is whether the manager's current
        // handler has the hash stored in UpgradeManager.handlerHashCode. On a mismatch the message
        // is not acted on, and pending messages with the same what are removed from owner.handler.
        if(UpgradeManager.handlerHashCode != owner.handler.hashCode()) {
            owner.handler.removeMessages(msg.what);
        } else {
            // MSG_CHECK_LOADING_END has no case, so it reaches default and shows the default error
            // text like any unknown code.
            switch(msg.what) {
                case UpgradeMessages.MSG_CHECK_LOADING_BEGIN:
                    owner.showCheckLoading();
                    Log.i("rocapp", "MSG_CHECK_LOADING_BEGIN");
                    break;
                case UpgradeMessages.MSG_DOWNLOAD_APK_BEGIN:
                    owner.onDownloadBegin();
                    Log.i("rocapp", "MSG_DOWNLOAD_APK_BEGIN");
                    break;
                case UpgradeMessages.MSG_DOWNLOAD_APK_DOING:
                    // arg1 carries the total and arg2 the done value, in the order
                    // ApkDownloadListener packs them.
                    owner.onDownloadProgress(msg.arg1, msg.arg2);
                    Log.i("rocapp", "MSG_DOWNLOAD_APK_DOING");
                    break;
                case UpgradeMessages.MSG_DOWNLOAD_APK_END:
                    owner.onDownloadEnd();
                    Log.i("rocapp", "MSG_DOWNLOAD_APK_END");
                    break;
                case UpgradeMessages.ERROR_GET_LOCAL_APK_FILE_NAME:
                    Log.i("rocapp", "ERROR_GET_LOCAL_APK_FILE_NAME");
                    // Each plain error case looks up its text through the application context, so
                    // it needs no activity, unlike the download error dialog below.
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_get_loacl_apk_file_name));
                    break;
                case UpgradeMessages.ERROR_GET_LOCAL_APK_MD5:
                    Log.i("rocapp", "ERROR_GET_LOCAL_APK_MD5");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_get_loacl_apk_md5));
                    break;
                case UpgradeMessages.ERROR_REQUEST_APK_UPGRADE_MSG:
                    Log.i("rocapp", "ERROR_REQUEST_APK_UPGRADE_MSG");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_request_apk_upgrade_msg));
                    break;
                case UpgradeMessages.ERROR_RESPONSE_APK_UPGRADE_MSG:
                    Log.i("rocapp", "ERROR_RESPONSE_APK_UPGRADE_MSG");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_response_apk_upgrade_msg));
                    break;
                case UpgradeMessages.ERROR_DOWNLOAD_APK_ERROR:
                    Log.i("rocapp", "ERROR_DOWNLOAD_APK_ERROR");
                    // The dialog needs a live activity. When the top activity is invalid, the
                    // failure is only logged and nothing is shown.
                    final BaseRawActivity activity = RawActivity.getTopActivity();
                    if (!ActivityUtils.isInvalid(activity)) {
                        // The cancel button is given type 2 and the highlighted retry button type
                        // 1. The callback receives this handler so it can reach the owner's
                        // response and dialog.
                        LoginManager.getInstance().showDialog(activity, new DialogServiceProvider.DialogInfo.Builder()
                                .setMessage(activity.getString(R.string.txt_error_upgrade)).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(2).setText(activity.getString(R.string.cancel)).build()).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(1).setHighlight(true).setText(activity.getString(R.string.txt_upgrade_retry)).build()).build(), new UpdateDialogCallback(this));
                    }
                    break;
                case UpgradeMessages.ERROR_DOWNLOAD_APK_STOP:
                    Log.i("rocapp", "ERROR_DOWNLOAD_APK_STOP");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_download_apk_stop));
                    break;
                case UpgradeMessages.ERROR_DOWNLOAD_APK_DELETE:
                    Log.i("rocapp", "ERROR_DOWNLOAD_APK_DELETE");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_download_apk_delete));
                    break;
                case UpgradeMessages.ERROR_RESPONSE_APK_UPGRADE_ERROR:
                    Log.i("rocapp", "ERROR_RESPONSE_APK_UPGRADE_ERROR");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_response_apk_upgrade_error));
                    break;
                default:
                    Log.i("rocapp", "ERROR_DEFAULT");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_default));
                    break;
                // Cases placed after default still match their own codes, because a switch selects
                // by value, not by order.
                case UpgradeMessages.ERROR_OTA_JNI:
                    Log.i("rocapp", "ERROR_OTA_JNI");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_ota_jni));
                    break;
                case UpgradeMessages.ERROR_OTA_NO_ENOUGH_SPACE:
                    Log.i("rocapp", "ERROR_OTA_NO_ENOUGH_SPACE");
                    owner.showError(StringUtils.getString(DriverApplication.getAppContext(), R.string.txt_upgrade_error_ota_no_enough_space));
            }

        }
    }
}
