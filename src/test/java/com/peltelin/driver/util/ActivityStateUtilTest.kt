/*
 * Tests ActivityStateUtil's checks on activities, tasks and processes, plus its font-scale reset.
 * The tests build activities with Robolectric and feed tasks and processes to the ActivityManager
 * shadow held in manager, so each query reads exactly the state the test set. They cover null,
 * finishing and destroyed activities, the newest task's top activity, the foreground state of the
 * main process, and resetting the font scale in place.
 */
package com.peltelin.driver.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityStateUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)

    @Test
    fun nullFinishingAndDestroyedCountAsDestroyed() {
        // A null activity counts as destroyed.
        assertTrue(ActivityStateUtil.isActivityDestroyed(null))
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertFalse(ActivityStateUtil.isActivityDestroyed(controller.get()))
        controller.get().finish()
        // Calling finish() is enough, before onDestroy has run.
        assertTrue(ActivityStateUtil.isActivityDestroyed(controller.get()))
        val destroyed = Robolectric.buildActivity(Activity::class.java).setup().destroy().get()
        assertTrue(ActivityStateUtil.isActivityDestroyed(destroyed))
    }

    @Test
    fun topActivityIsTheNewestTasksTop() {
        // With no tasks set, nothing is the top activity.
        assertFalse(ActivityStateUtil.isTopActivity("a.Main"))
        manager.setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName("a", "a.Main") }))
        assertTrue(ActivityStateUtil.isTopActivity("a.Main"))
        assertFalse(ActivityStateUtil.isTopActivity("a.Other"))
        // An empty name matches no top activity.
        assertFalse(ActivityStateUtil.isTopActivity(""))
    }

    @Test
    fun foregroundOnlyByTheMainProcess() {
        fun process(name: String, importance: Int) =
            ActivityManager.RunningAppProcessInfo(name, 1, null).apply { this.importance = importance }
        val fg = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        val bg = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        // Only the process named exactly like the package counts: a foreground ":push" process
        // does not make the app foreground while the main one is cached.
        manager.setProcesses(listOf(process(app.packageName, bg), process(app.packageName + ":push", fg)))
        assertFalse(ActivityStateUtil.isAppForeground())
        manager.setProcesses(listOf(process(app.packageName, fg)))
        assertTrue(ActivityStateUtil.isAppForeground())
    }

    @Test
    fun resetFontScaleSetsOneOnTheSameResources() {
        val resources = app.resources
        resources.configuration.fontScale = 1.3f
        // The same Resources object comes back, changed in place, not a copy with font scale 1.
        assertSame(resources, ActivityStateUtil.resetFontScale(resources))
        assertEquals(1.0f, resources.configuration.fontScale)
    }
}
