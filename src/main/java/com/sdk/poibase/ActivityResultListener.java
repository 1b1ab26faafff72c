/*
 * Contract for receiving an activity result's request code, result code and the activity that
 * produced it.
 */
package com.sdk.poibase;

import android.app.Activity;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Activity activity);
}
