/*
 * Starts the app under Robolectric at a fixed 360 by 640 dp xhdpi screen, as the launcher would,
 * and writes what is on screen to a PNG. run resolves the launcher activity from the package
 * manager, builds it against a DriverApiServer with a PushServer attached, and idles the main
 * looper so startup work runs. With the agree property set, it taps agree and waits until the home
 * list has height. save then draws the activity, and any dialog still showing over it, into one
 * bitmap.
 */
package com.peltelin.driver.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.peltelin.driver.AppRun
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.stub.DriverApiServer
import com.peltelin.driver.stub.PushServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app under Robolectric the way the launcher does and saves what the screen shows.
 * The driver API stand-in serves the demo data. Run on its own: `mvn -q test -Dtest=StartApp`,
 * with `-Dagree=true` to agree to the consent dialog and go on to the home screen (see the README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun run() = DriverApiServer.demo().use { server ->
        AppRun.prepare(server)
        // The push server is started and attached to the application before any activity is built.
        PushServer().start().useFor(RuntimeEnvironment.getApplication())
        val app = RuntimeEnvironment.getApplication()
        // When the package manager has no launch intent for the app, a MAIN/LAUNCHER intent
        // limited to the app's package is built instead.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // An intent without an explicit component is resolved to the first activity that matches
        // it.
        val component = launch.component ?: app.packageManager.queryIntentActivities(launch, 0)
            .first().activityInfo.let { android.content.ComponentName(it.packageName, it.name) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        // The component is written back into the intent, so the activity receives the same intent
        // it was resolved from.
        val activity = Robolectric.buildActivity(cls, launch.setComponent(component)).setup().get()
        ShadowLooper.idleMainLooper()
        if (System.getProperty("agree") == "true") {
            ShadowDialog.getLatestDialog().findViewById<View>(com.peltelin.driver.R.id.btn_agree).performClick()
            AppRun.awaitMain { HomeRepository.current == null && HomeRepository.pendingHandler == null }
            // Waits at most 2000 for the home list to be laid out; a height of 0 means it has not
            // been measured yet.
            AppRun.awaitMain(2000) { activity.findViewById<View>(com.peltelin.driver.R.id.homeListView).height > 0 }
        }
        println("Screen saved: " + save(activity.window.decorView, File("target/screens/start.png")).absolutePath)
    }

    /** Draws the activity, then a dialog showing over it, centred as the window manager places it. */
    private fun save(view: View, file: File): File {
        // The decor view must already be laid out, since a bitmap of zero width or height cannot
        // be created.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            dialog.measure(
                View.MeasureSpec.makeMeasureSpec(view.width * 9 / 10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height * 9 / 10, View.MeasureSpec.AT_MOST))
            dialog.layout(0, 0, dialog.measuredWidth, dialog.measuredHeight)
            // A translucent dark wash over the activity marks it as behind the dialog.
            canvas.drawColor(0x99000000.toInt())
            // Centres the dialog: on the 720 px wide xhdpi screen, a 648 px dialog starts at (720
            // - 648) / 2 = 36.
            canvas.translate((view.width - dialog.width) / 2f, (view.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
