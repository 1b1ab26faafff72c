/*
 * Extends the network layer's base response with a data object. UpgradeManager offers nothing when
 * data is null; otherwise it builds its dialog and its forced flag from these fields.
 */
package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The driver API's answer to the upgrade check (dAppUpdate/index): data only when a newer version is there. */
public class NAppUpdateResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data mData;

    /** The newer version: where its APK is, its name and notes, and whether it is forced. */
    public static class Data {
        /**
         * The APK's download address, which UpdateNowClickListener passes to a new
         * ApkDownloadTask.
         */
        @SerializedName("update_url")
        public String mUpdateurl;
        @SerializedName("version_name")
        public String mVersionName;
        @SerializedName("note")
        public String mNote;
        /** 1: a forced update (the dialog has no "Later"). */
        @SerializedName("force")
        public int mForce;
    }
}
