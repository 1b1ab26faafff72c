/*
 * Builds and posts status-bar notifications on the single channel "channel-1", each opening a
 * given activity when tapped. buildNotification calls createChannel every time, and that is the
 * only place notificationManager is assigned. So showNotification posts only because it builds
 * first, and cancelNotification is a no-op until something has been built or createChannel was
 * called. The resource-id and plain-text variants share one title, formatted from
 * push_notification_title with a fixed app name. collapseStatusBar is a separate static helper
 * that reaches the status bar service through reflection.
 */
package com.peltelin.driver.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltelin.driver.R;
import com.peltelin.driver.app.AppHolder;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.util.LargeIconProvider;
import com.peltelin.driver.util.StringUtils;

import java.lang.reflect.Method;

public class NotificationHelper {
    private NotificationManager notificationManager;

    private Notification buildNotificationFromResId(int resid) {
        Application application = AppHolder.getApplication();
        String text = application.getString(resid);
        String title =
                DriverApplication.getInstance().getString(R.string.push_notification_title, "示例驾驶员应用");
        return buildNotification(title, text, false, StartActivity.class);
    }

    private Notification buildNotification(String title, String text, boolean isOnGoing, Class<?> cls) {
        Application application = AppHolder.getApplication();


        NotificationCompat.Builder builder = null;

        Intent intent = new Intent();
        // Giving the StartActivity intent MAIN/LAUNCHER makes a tap act like opening the app from
        // its launcher icon.
        if (cls == StartActivity.class) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setClass(application, cls);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification for the same target
        // class updates the existing PendingIntent instead of creating a separate one.
        PendingIntent pi = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Must equal the ID registered in createChannel, or the notification has no channel on API
        // 26+.
        String CHANNEL_ID = "channel-1";
        builder = new NotificationCompat.Builder(application, CHANNEL_ID);
        builder.setContentIntent(pi).setContentTitle(title);

        // With empty text, the notification shows only the title.
        if (!StringUtils.isEmpty(text)) {
            builder.setContentText(text);
            builder.setTicker(text);
        }

        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setOngoing(isOnGoing);
        // Ongoing notifications stay after a tap, while others dismiss themselves when tapped.
        builder.setAutoCancel(!isOnGoing);
        builder.setLargeIcon(LargeIconProvider.getLargeIcon());
        Notification notification = builder.build();
        if (isOnGoing) {
            // Assignment rather than |= replaces whatever flags the builder set, leaving exactly
            // ONGOING, NO_CLEAR and FOREGROUND_SERVICE.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        }
        createChannel();
        return notification;
    }

    /**
     * Below API 26 channels do not exist, so only the manager is fetched. Re-registering the same
     * channel ID on later calls updates its name and description rather than adding a channel.
     */
    public void createChannel() {
        notificationManager = (NotificationManager) AppHolder.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        String CHANNEL_ID = "channel-1";
        String name = "sample-driver";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        String description = AppHolder.getApplication().getResources().getString(R.string.push_notification_title, "示例驾驶员应用");
        mChannel.setDescription(description);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public Notification buildNotificationById(int resId) {
        return buildNotificationFromResId(resId);
    }

    public Notification buildNotificationText(String content) {
        String title =
                DriverApplication.getInstance().getString(R.string.push_notification_title, "示例驾驶员应用");
        return buildNotification(title, content, false, StartActivity.class);
    }

    /**
     * Posting again with the same notificationId replaces the shown notification, and
     * cancelNotification removes it by that id.
     */
    public void showNotification(String title, String content, Class<?> wakeTarget, boolean isOnGoing, int notificationId) {
        Notification notification = buildNotification(title, content, isOnGoing, wakeTarget);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    public void cancelNotification(int notificationId) {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    public static void collapseStatusBar(Context context) {
        try {
            // Any failure here, such as a null service or a missing method, is caught below,
            // printed and ignored.
            @SuppressLint("WrongConstant") Object statusBarService = context.getSystemService("statusbar");
            Class<?> cls = statusBarService.getClass();
            Method method = null;
            // The hidden status bar method was renamed after API 16
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = cls.getMethod("collapse");
            } else {
                method = cls.getMethod("collapsePanels");
            }
            method.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
