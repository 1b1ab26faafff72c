/*
 * Checks under Robolectric that LocationReportFlavor takes its biz type from the app settings
 * preferences and its other values from JSON toggles in ToggleService's preferences. Each toggle
 * carries an allow flag and optional params. The tests expect defaults when nothing is stored,
 * when a toggle is off, or when the param read is absent.
 */
package com.didi.business.location_report

import android.content.Context
import com.didi.business.location_report.LocationReportFlavor.Apollo
import com.didi.sdk.business.api.ToggleService
import com.peltelin.driver.app.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationReportFlavorTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * commit writes synchronously, so the getters that follow see the toggle at once.
     */
    private fun toggle(name: String, json: String) =
        app.getSharedPreferences(ToggleService.PREFS, Context.MODE_PRIVATE).edit().putString(name, json).commit()

    @Test
    fun withoutTogglesTheDefaultsApply() {
        assertNull(LocationReportFlavor.getBizType())
        // Expected defaults: 500 points per upload, an unlimited age of Int.MAX_VALUE, and both
        // switches off.
        assertEquals(500, LocationReportFlavor.getPointCountForEachUpload())
        assertEquals(Int.MAX_VALUE, LocationReportFlavor.getMaxLocAgeInSeconds())
        assertFalse(LocationReportFlavor.isCollectStatusFilterEnable())
        assertFalse(LocationReportFlavor.shouldAppendPhoneInBillInfo())
    }

    @Test
    fun gettersAnswerFromTheSettingsAndToggles() {
        app.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE).edit().putInt(AppSettings.KEY_BIZ_TYPE, 260).commit()
        // upload_max and loc_age_v2 are the params read.
        toggle("driver_upload_location_max_number", """{"allow":true,"params":{"upload_max":80}}""")
        toggle(Apollo.HHDRIVER_LOCATION_REPORT_VALIDATE, """{"allow":true,"params":{"loc_age_v2":30}}""")
        toggle(Apollo.HHDRIVER_COLLECT_FILTER_SWITCH, """{"allow":true}""")
        toggle(Apollo.HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE, """{"allow":true}""")
        assertEquals(260, LocationReportFlavor.getBizType())
        assertEquals(80, LocationReportFlavor.getPointCountForEachUpload())
        assertEquals(30, LocationReportFlavor.getMaxLocAgeInSeconds())
        assertTrue(LocationReportFlavor.isCollectStatusFilterEnable())
        assertTrue(LocationReportFlavor.shouldAppendPhoneInBillInfo())
    }

    @Test
    fun anOffToggleOrAMissingParamGivesTheDefault() {
        // allow false wins over a present param, giving back 500.
        toggle("driver_upload_location_max_number", """{"allow":false,"params":{"upload_max":80}}""")
        // Only loc_age_v2 is read, so loc_age leaves the default.
        toggle(Apollo.HHDRIVER_LOCATION_REPORT_VALIDATE, """{"allow":true,"params":{"loc_age":30}}""")
        assertEquals(500, LocationReportFlavor.getPointCountForEachUpload())
        assertEquals(Int.MAX_VALUE, LocationReportFlavor.getMaxLocAgeInSeconds())
        toggle(Apollo.HHDRIVER_LOCATION_REPORT_VALIDATE, """{"allow":true}""")
        assertEquals(Int.MAX_VALUE, LocationReportFlavor.getMaxLocAgeInSeconds())
    }
}
