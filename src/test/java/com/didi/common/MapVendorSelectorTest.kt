/*
 * Checks how MapVendorSelector picks a map vendor from the host app's package name and from
 * toggles in ToggleService's preferences. It also checks the tile switch and navigation feature
 * the selector reports. Fake hosts are ContextWrappers over the Robolectric application that
 * answer a chosen package name. With no toggles stored, the package rules decide. Once toggles are
 * stored, the tests expect them to change the answers for the packages they cover.
 */
package com.didi.common

import android.content.Context
import android.content.ContextWrapper
import com.didi.common.map.MapVendor
import com.didi.common.vendor.MapVendorSelector
import com.didi.sdk.business.api.ToggleService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapVendorSelectorTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A context whose host app has the given package. */
    private fun host(pkg: String): Context = object : ContextWrapper(app) {
        // Returns itself as the application context too, so code that asks for it still sees the
        // fake package.
        override fun getApplicationContext() = this
        override fun getPackageName() = pkg
    }

    private fun toggle(name: String, json: String) =
        app.getSharedPreferences(ToggleService.PREFS, Context.MODE_PRIVATE).edit().putString(name, json).commit()

    @Test
    fun thisAppKeepsTheRequestedVendor() {
        // The test app's own package and a null context both get back the vendor asked for.
        assertEquals(MapVendor.TENCENT, MapVendorSelector.selectVendor(MapVendor.TENCENT, app))
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.DIDI, null))
        assertFalse(MapVendorSelector.isHawaiiGoogleTileEnabled(app))
    }

    @Test
    fun packageRulesChooseTheVendor() {
        val rider = host("com.huaxiaozhu.rider")
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.selectVendor(MapVendor.GOOGLE, rider))
        // For the rider host, most requests pass through, but DMAP_ONLY is turned into a concrete
        // vendor.
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.DMAP_ONLY, rider))
        // These hosts force one vendor whatever was requested.
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.selectVendor(MapVendor.DIDI, host("com.app99.pax")))
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.GOOGLE, host("com.sdu.didi.gsui.hk")))
        // An invented name still matches, so the rule looks for a fragment inside the package
        // name.
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.selectVendor(MapVendor.DIDI, host("com.x.didiglobal.y")))
    }

    @Test
    fun togglesChooseForTheirPackages() {
        val driver = host("com.huaxiaozhu.driver")
        val provider = host("com.didichuxing.provider")
        // Before any toggle, the driver host is moved off the requested vendor while the provider
        // host keeps it.
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.GOOGLE, driver))
        assertEquals(MapVendor.GOOGLE, MapVendorSelector.selectVendor(MapVendor.GOOGLE, provider))
        assertTrue(MapVendorSelector.isHawaiiGoogleTileEnabled(host("com.huaxiaozhu.rider")))
        assertEquals("", MapVendorSelector.getNaviFeature())

        // The four toggles are stored together, and the checks below expect each earlier answer to
        // change.
        toggle("didimap_android_new_map_type_toggle", """{"allow":true}""")
        toggle("sofa_driver_didi_map", """{"allow":true}""")
        toggle("hawaii_show_google_tile_toggle", """{"allow":false}""")
        // The navigation feature is the NAVI_FEATURE param of an allowed toggle.
        toggle("didimap_android_hwi_navi_feature_toggle", """{"allow":true,"params":{"NAVI_FEATURE":"lane"}}""")
        assertEquals(MapVendor.TENCENT, MapVendorSelector.selectVendor(MapVendor.GOOGLE, driver))
        assertEquals(MapVendor.DIDI, MapVendorSelector.selectVendor(MapVendor.GOOGLE, provider))
        assertFalse(MapVendorSelector.isHawaiiGoogleTileEnabled(host("com.huaxiaozhu.rider")))
        assertEquals("lane", MapVendorSelector.getNaviFeature())
    }
}
