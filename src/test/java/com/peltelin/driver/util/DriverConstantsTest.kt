/*
 * Checks that DriverConstants builds its URLs from the API URL in AppSettings' shared preferences:
 * the driver API under biz-api/v1/driver/, and the pay host as the setting itself.
 */
package com.peltelin.driver.util

import android.content.Context
import com.peltelin.driver.app.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DriverConstantsTest {
    @Test
    fun urlsAreBuiltAgainstTheApiUrlSetting() {
        // commit() writes the setting at once, so the URLs read on the next lines already see it.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE)
            .edit().putString(AppSettings.KEY_API_URL, "http://127.0.0.1:8089/").commit()
        assertEquals("http://127.0.0.1:8089/biz-api/v1/driver/", DriverConstants.driverApiUrl)
        assertEquals("http://127.0.0.1:8089/", DriverConstants.payHost)
    }
}
