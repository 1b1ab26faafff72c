/*
 * Saves an AudioRecordConfig as Gson JSON in private SharedPreferences.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import com.didi.sdk.business.api.RecordServiceProvider
import com.google.gson.Gson
import com.peltelin.driver.app.AppHolder

/** Keeps the audio record config the recorder uses, as JSON in the settings store [PREFS]. */
class RecordConfig {
    companion object {
        const val PREFS = "record_config"
        const val KEY = "config"

        fun set(config: RecordServiceProvider.AudioRecordConfig) {
            // apply updates the stored value in memory at once and writes it to disk in the
            // background; each call replaces the previous config.
            AppHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, Gson().toJson(config)).apply()
        }
    }
}
