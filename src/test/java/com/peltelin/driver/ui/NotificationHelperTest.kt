/*
 * Tests NotificationHelper through Robolectric's NotificationManager shadow. Each test shows a
 * notification under its own id, then reads it back by that id to check its channel, text, flags
 * and the intent its tap starts. The ongoing flag decides whether the notification can be cleared,
 * and cancelNotification removes it by the same id.
 */
package com.peltelin.driver.ui

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmActivity
import com.peltelin.driver.startpage.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {
    private val manager = RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun showOpensStartActivityAndCancelRemoves() {
        val helper = NotificationHelper()
        helper.showNotification("Order", "A new order", StartActivity::class.java, false, 7)
        val notification = shadowOf(manager).getNotification(7)
        assertNotNull(notification)
        // Showing also creates the channel "channel-1" that the notification is posted on.
        assertEquals("channel-1", notification.channelId)
        assertNotNull(manager.getNotificationChannel("channel-1"))
        assertEquals("A new order", shadowOf(notification).contentText)
        // A notification that is not ongoing has neither the ongoing nor the no-clear flag, and it
        // cancels itself when tapped.
        assertEquals(0, notification.flags and (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR))
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // The tap target is read from the intent saved in the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartActivity::class.java.name, tap.component!!.className)

        helper.cancelNotification(7)
        assertNull(shadowOf(manager).getNotification(7))
    }

    @Test
    fun tapOpensTheGivenClass() {
        NotificationHelper().showNotification("Order", "Cancelled", CancelConfirmActivity::class.java, false, 9)
        val tap = shadowOf(shadowOf(manager).getNotification(9).contentIntent).savedIntent
        assertEquals(CancelConfirmActivity::class.java.name, tap.component!!.className)
        // The tap intent names only the class and has no action.
        assertNull(tap.action)
    }

    @Test
    fun ongoingNotificationCannotBeCleared() {
        // Ongoing set to true sets both the ongoing and the no-clear flags, even with empty text.
        NotificationHelper().showNotification("Serving", "", StartActivity::class.java, true, 8)
        val notification = shadowOf(manager).getNotification(8)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertTrue(notification.flags and Notification.FLAG_NO_CLEAR != 0)
    }
}
