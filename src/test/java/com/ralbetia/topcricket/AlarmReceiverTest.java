/*
 * Checks that AlarmReceiver posts its reminder only after the activity has left the foreground,
 * using the heading and text extras, the app icon and auto-cancel, with a tap intent that opens
 * AppActivity. It also checks that the receiver leaves no alarm scheduled.
 */
package com.ralbetia.topcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void reminderIsPostedOnlyWhileTheAppIsNotInFront() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Context context = controller.get().getApplicationContext();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent reminder = new Intent(context, AlarmReceiver.class)
                .putExtra("notif-heading", "Match day").putExtra("notif-text", "Your team is waiting");
        // Schedules an alarm for AlarmReceiver so the last assertion can check that the receiver
        // removed it when it posted.
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + 60000,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0));

        // setup() resumed the activity, so isAppAlive is true and the broadcast must post nothing.
        context.sendBroadcast(reminder);
        AdWrapperTest.idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Pausing sets isAppAlive to false, so the same broadcast now posts exactly one
        // notification.
        controller.pause().stop();
        context.sendBroadcast(reminder);
        AdWrapperTest.idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Match day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your team is waiting", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.notification_icon, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
