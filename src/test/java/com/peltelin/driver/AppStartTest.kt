/*
 * Checks that the runtime application is DriverApplication and that StartActivity, launched with
 * no preparation, shows the app name in start_app_name.
 */
package com.peltelin.driver

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.peltelin.driver.app.DriverApplication
import com.peltelin.driver.startpage.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsOnTheStartPage() {
        // Robolectric builds the application from the manifest, so this confirms which class the
        // manifest declares.
        assertTrue(RuntimeEnvironment.getApplication() is DriverApplication)
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.start_app_name)
        assertEquals(activity.getString(R.string.app_name), name.text.toString())
        // isShown also requires every ancestor to be visible, not just the view itself.
        assertTrue(name.isShown)
    }
}
